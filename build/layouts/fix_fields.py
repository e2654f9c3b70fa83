#!/usr/bin/env python3
"""Binding classes in the tree whose callers read fields under other names than the class declares.

For each such field the callers use:
- a field of the class that no caller reads and that matches by name (abbreviations expanded) and by
  kind of view is renamed to the callers' name (its declaration and its assignment in the constructor);
- a name that several callers give to one view is assigned from the same constructor argument;
- a view the class does not hold at all gets a field assigned in the constructor from its id, and the
  layout gets the view.
Prints what it did; writes build/layouts/fields.json (the decisions) and updates model.json."""
import json
import os
import re
import sys

sys.path.insert(0, os.path.dirname(__file__))
from infer import infer  # noqa: E402

c = json.load(open('build/layouts/callers.json'))
m = json.load(open('build/layouts/model.json'))
B = m['bindings']
layouts = m['layouts']
NOISE = {'isInitialized', 'isLateinit', 'onDestroy', 'The', 'root', 'Posting'}
ABBR = {'iv': 'image', 'img': 'image', 'image': 'image', 'imageview': 'image', 'icon': 'image', 'pic': 'image',
        'tv': 'text', 'txt': 'text', 'text': 'text', 'textview': 'text', 'label': 'text',
        'et': 'edit', 'edit': 'edit', 'input': 'edit',
        'btn': 'button', 'button': 'button', 'bt': 'button',
        'll': 'layout', 'rl': 'layout', 'rly': 'layout', 'cl': 'layout', 'fl': 'layout', 'layout': 'layout',
        'container': 'layout', 'lay': 'layout',
        'rv': 'recycler', 'recycler': 'recycler', 'recyclerview': 'recycler', 'list': 'recycler',
        'cb': 'check', 'checkbox': 'check', 'check': 'check',
        'sv': 'switch', 'sw': 'switch', 'switch': 'switch',
        'vp': 'pager', 'pager': 'pager', 'viewpager': 'pager',
        'srl': 'refresh', 'refresh': 'refresh', 'refreshlayout': 'refresh', 'smart': 'refresh',
        'pwd': 'password', 'password': 'password', 'msg': 'message', 'message': 'message',
        'cir': 'circle', 'circle': 'circle', 'coll': 'collapsing', 'collapsing': 'collapsing',
        'sb': 'seek', 'seek': 'seek', 'mv': 'medal', 'medal': 'medal', 'pb': 'progress', 'progress': 'progress',
        'abl': 'appbar', 'appbar': 'appbar', 'app': 'appbar', 'bar': 'bar', 'tb': 'toolbar', 'toolbar': 'toolbar',
        'wx': 'wechat', 'we': 'wechat', 'wechat': 'wechat', 'qq': 'qq', 'no1': 'one', '1': 'one', 'one': 'one',
        '2': 'two', 'two': 'two', '3': 'three', 'three': 'three', 'v': 'view', 'view': 'view', 'vw': 'view', 'head': 'head', 'nick': 'nick', 'tag': 'tag', 'anim': 'anim',
        'vap': 'anim', 'vpa': 'anim', 'svga': 'svga', 'num': 'number', 'number': 'number', 'count': 'number',
        'state': 'status', 'status': 'status', 'real': 'certification', 'certification': 'certification',
        'teen': 'parent', 'parent': 'parent', 'headwear': 'headwear', 'wear': 'wear'}
TEXT = ('TextView', 'Button', 'EditText', 'Chronometer', 'Label', 'CheckBox', 'RadioButton', 'Switch')
IMAGE = ('ImageView', 'ImageButton', 'HeadWearView')
GROUPS = ('Layout', 'Group', 'View')


def toks(n):
    parts = re.findall(r'[A-Z]?[a-z]+|[A-Z]+(?![a-z])|\d+', n)
    out = []
    for p in parts:
        q = p.lower()
        if q in ('headwear',):
            out += ['head', 'wear']
            continue
        out.append(ABBR.get(q, q))
    return out


def kind(t):
    s = (t or '').rsplit('.', 1)[-1]
    if s.endswith('ImageView') or s in IMAGE or s.endswith('Image'):
        return 'image'
    if any(s.endswith(x) for x in ('TextView', 'EditText', 'Button')) or s in TEXT:
        return 'text'
    if s.endswith('RecyclerView'):
        return 'recycler'
    return 'other'


def compatible(usage_type, field_type):
    k = kind(usage_type)
    if usage_type == 'android.view.View':
        return True
    if k in ('image', 'text', 'recycler'):
        return kind(field_type) == k
    return True


def score(u, f):
    tu, tf = toks(u), toks(f)
    su, sf = set(tu), set(tf)
    if not su or not sf:
        return 0
    s = len(su & sf) / len(su | sf)
    return s


def snake(n):
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', n)
    return s.lower()


ID_NAMES = set()
for root in ('src/pending/java', 'src/main/java'):
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                ID_NAMES.update(re.findall(r'\bR\.(?:id|Id)\.(\w+)', open(os.path.join(d, f), errors='replace').read()))


def camel(n):
    p = n.split('_')
    return p[0] + ''.join(x[:1].upper() + x[1:] for x in p[1:])


CAMEL_IDS = {}
for n in ID_NAMES:
    CAMEL_IDS.setdefault(camel(n), []).append(n)


def id_for(field):
    if field in CAMEL_IDS:
        return sorted(CAMEL_IDS[field], key=lambda n: (n != snake(field), n))[0]
    return snake(field)


def field_decl(txt):
    """name -> type of the public final fields (annotations may sit anywhere on the line)."""
    out = {}
    for mm in re.finditer(r'public\s+(?:final\s+)?(?:@\w+\s+)?([\w.<>]+)\s+(\w+)\s*;', txt):
        out[mm.group(2)] = mm.group(1)
    for mm in re.finditer(r'public\s+final\s+@NonNull\s+([\w.<>]+)\s+(\w+)\s*;', txt):
        out[mm.group(2)] = mm.group(1)
    return out


# what the name matching cannot see: caller name -> field of the class (None: a view the class lacks)
MANUAL = {
    'ActivityNewUserPushSettingBinding': {'btnSave': 'saveText', 'labelsView': 'tagLabels',
                                          'lineBeginTime': 'timeSettingLineView', 'lineEndTime': None,
                                          'switchPush': 'timeSettingSwitch', 'tvBeginTime': 'startTimeText',
                                          'tvEndTime': 'endTimeText', 'tvBeginTimeLabel': None,
                                          'tvEndTimeLabel': 'toText'},
    'FragmentUserCenterBinding': {'appBar': 'ablUserInfo', 'famouseEffect': 'famousEffect', 'toolbar': 'tbUserCenter',
                                  'viewPager': 'vpUserInfo', 'voicePlayer': 'voiceBar', 'tvAge': 'ivGender'},
    'LayoutShareDynamicMediaBinding': {'shareCoverImage': 'ivAvatar', 'shareTypeText': 'tvLabel',
                                       'shareContentText': None},
    'LayoutRoomSelfBottomRankBinding': {'genderIconView': 'ivSex', 'levelIconView': 'imgLevel',
                                        'nobleIconView': 'imgNoble', 'nickView': 'tvNick', 'scoreText': 'coinText'},
    'ActivityLoginBinding': {'loginButton': 'tvLogin'},
    'ActivityEditCollectionAlbumBinding': {'SwitchOpen': 'switchOpen'},
    'ActivityFameHallBinding': {'fameInfoList': 'rvFameInfo'},
    'ItemDynamicDetailAudioBinding': {'momentView': 'layout'},
    'ItemDynamicDetailBottleBinding': {'momentView': 'layout'},
    'ItemDynamicDetailVideoBinding': {'momentView': 'layout'},
    'LayoutVideoPlayerBinding': {'playView': 'playerView'},
    'ActivitySettingBinding': {'layoutBindAccount': 'rlyBinder', 'switchNotification': 'svAllowMsgPush',
                               'btnLogout': 'btnLoginOut', 'layoutBlacklist': 'rlBlackList',
                               'layoutAbout': 'rlyUpdate'},
}

decisions = {}
for cls, used in sorted(c['uses'].items()):
    b = B.get(cls)
    if not b or b.get('impl') or b.get('data'):
        continue
    path = b['path'].replace('src/pending/java/', 'src/main/java/')
    if not os.path.exists(path):
        path = path.replace('src/main/java/', 'src/pending/java/')
    txt = open(path).read()
    have = field_decl(txt)
    need = [u for u in used if u not in have and u not in NOISE]
    if not need:
        continue
    if 'private ' + cls + '(' not in txt.replace('\n', ' ') and not re.search(r'private\s+' + cls + r'\s*\(', txt):
        print('NO CONSTRUCTOR', cls, need)
        continue
    manual = MANUAL.get(cls, {})
    ren, taken, alias = {}, set(), {}
    for u, f in manual.items():
        if u not in need or f is None:
            continue
        if f in used or f in taken:
            alias[u] = f
        else:
            ren[u] = f
            taken.add(f)
    free = [f for f in have if f not in used and f not in taken]
    cands = []
    for u in need:
        if u in manual:
            continue
        ut = infer(used[u])
        for f in free:
            if compatible(ut, have[f]):
                s = score(u, f)
                if s >= 0.34:
                    cands.append((s, u, f))
    cands.sort(key=lambda x: -x[0])
    for s, u, f in cands:
        if u in ren or f in taken:
            continue
        ren[u] = f
        taken.add(f)
    for u in need:
        if u in ren or u in alias or u in manual:
            continue
        # another caller name of a field already renamed or read under its own name
        best = None
        for f in list(have):
            if f in taken or f in used:
                s = score(u, f if f not in taken else [k for k, v in ren.items() if v == f][0])
                if s >= 0.67 and compatible(infer(used[u]), have[f]) and (best is None or s > best[0]):
                    best = (s, f)
        if best:
            alias[u] = best[1]
    new = [u for u in need if u not in ren and u not in alias]
    decisions[cls] = {'rename': {f: u for u, f in ren.items()}, 'alias': alias,
                      'new': {u: (infer(used[u]), id_for(u)) for u in new}, 'path': path}

json.dump(decisions, open('build/layouts/fields.json', 'w'), indent=1, sort_keys=True)
for cls, d in decisions.items():
    print('##', cls)
    for f, u in d['rename'].items():
        print('   rename %s -> %s' % (f, u))
    for u, f in d['alias'].items():
        print('   alias  %s = %s' % (u, f))
    for u, (t, i) in d['new'].items():
        print('   new    %s %s @%s' % (t.rsplit('.', 1)[-1], u, i))


# ---------------------------------------------------------------- edit the classes
def fq(t):
    return t


for cls, d in decisions.items():
    path = d['path']
    txt = open(path).read()
    orig = txt
    ctor = re.search(r'private\s+' + cls + r'\s*\(([^)]*)\)\s*\{', txt)
    root_param = re.search(r'@NonNull\s+[\w.]+\s+(\w+)', ctor.group(1)).group(1) if ctor else 'rootView'
    for f, u in d['rename'].items():
        txt, n1 = re.subn(r'(public\s+final\s+(?:@NonNull\s+)?[\w.<>]+\s+)' + f + r'(\s*;)', r'\g<1>' + u + r'\2', txt, 1)
        txt, n2 = re.subn(r'this\.' + f + r'(\s*=)', 'this.' + u + r'\1', txt, 1)
        if not (n1 and n2):
            print('RENAME FAILED', cls, f, u, n1, n2)
    have = field_decl(txt)
    decls, assigns = [], []
    ind = re.search(r'\n([ \t]+)public\s+final', txt)
    ind = ind.group(1) if ind else '  '
    ind2 = re.search(r'\n([ \t]*)this\.\w+\s*=', txt)
    ind2 = ind2.group(1) if ind2 else '    '
    for u, f in d['alias'].items():
        cur = d['rename'].get(f, f)
        mm = re.search(r'this\.' + cur + r'\s*=\s*([^;]+);', txt)
        if not mm:
            print('ALIAS FAILED', cls, u, f)
            continue
        decls.append('%s@NonNull\n%spublic final %s %s;\n' % (ind, ind, have[cur], u))
        assigns.append('%sthis.%s = %s;\n' % (ind2, u, mm.group(1).strip()))
    lay = B[cls]['layout']
    for u, (t, vid) in d['new'].items():
        decls.append('%s@NonNull\n%spublic final %s %s;\n' % (ind, ind, t, u))
        assigns.append('%sthis.%s = ViewBindings.findChildViewById(%s, R.id.%s);\n' % (ind2, u, root_param, vid))
        layouts.setdefault(lay, {'root': None, 'root_id': None, 'root_tag': None, 'views': {}, 'slots': {},
                                 'includes': [], 'sources': []})['views'][vid] = {'type': t, 'src': 'binding',
                                                                                   'include': None}
    if decls:
        last = None
        for mm in re.finditer(r'public\s+final\s+[^;(]*;', txt[:ctor.start()]):
            last = mm
        pos = txt.find('\n', last.end()) + 1
        txt = txt[:pos] + '\n' + '\n'.join(decls) + txt[pos:]
        ctor = re.search(r'private\s+' + cls + r'\s*\(([^)]*)\)\s*\{', txt)
        first = re.search(r'\n[ \t]*this\.\w+\s*=[^;]*;[^\n]*\n', txt[ctor.end():])
        pos = ctor.end() + first.end()
        txt = txt[:pos] + ''.join(assigns) + txt[pos:]
        for imp in ('androidx.viewbinding.ViewBindings', 'com.solnobex.android.asmr.R'):
            if d['new'] and 'import ' + imp + ';' not in txt:
                txt = re.sub(r'(package [\w.]+;\n)', r'\1\nimport ' + imp + ';', txt, 1)
    if txt != orig:
        open(path, 'w').write(txt)

json.dump(m, open('build/layouts/model.json', 'w'), indent=1, sort_keys=True)

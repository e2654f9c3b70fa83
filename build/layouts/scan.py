#!/usr/bin/env python3
"""Reads the sources (src/pending/java, src/main/java, stubs/java) and writes build/layouts/model.json:
for every layout the code names (R.layout.x, binding classes), its root view and the views with ids
that the binding classes, findViewById, ButterKnife *_ViewBinding classes and adapters look up.

Run from the repository root: python3 build/layouts/scan.py && python3 build/layouts/gen_xml.py
"""
import json
import os
import re
import sys
from collections import defaultdict, Counter

ROOTS = ['src/pending/java', 'src/main/java', 'stubs/java']
APP = 'com.solnobex.android.asmr'
BINDING_PKGS = ('com.solnobex.android.asmr.databinding', 'carbon.databinding')

WIDGETS = set('''AbsListView AbsSeekBar AbsSpinner ActionMenuView AdapterView AdapterViewAnimator AdapterViewFlipper
AnalogClock AutoCompleteTextView Button CalendarView CheckBox CheckedTextView Chronometer CompoundButton
DatePicker DialerFilter DigitalClock EditText ExpandableListView FrameLayout Gallery GridLayout GridView
HorizontalScrollView ImageButton ImageSwitcher ImageView LinearLayout ListView MediaController
MultiAutoCompleteTextView NumberPicker ProgressBar QuickContactBadge RadioButton RadioGroup RatingBar
RelativeLayout ScrollView SearchView SeekBar Space Spinner StackView Switch TabHost TabWidget TableLayout
TableRow TextClock TextSwitcher TextView TimePicker ToggleButton Toolbar TwoLineListItem VideoView
ViewAnimator ViewFlipper ViewSwitcher ZoomButton ZoomControls'''.split())
VIEWS = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}


def read(p):
    with open(p, encoding='utf-8', errors='replace') as f:
        return f.read()


files = {}          # path -> text
classes = {}        # fqcn -> path
for root in ROOTS:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                p = os.path.join(d, f)
                files[p] = read(p)
                rel = os.path.relpath(p, root)
                fq = rel.rsplit('.', 1)[0].replace('/', '.')
                classes.setdefault(fq, p)
                # Kotlin files may hold classes of other names
                if f.endswith('.kt'):
                    pkg = fq.rsplit('.', 1)[0]
                    for m in re.finditer(r'^\s*(?:[\w ]*\s)?(?:class|object|interface)\s+(\w+)', files[p], re.M):
                        classes.setdefault(pkg + '.' + m.group(1), p)

simple_index = defaultdict(set)
for fq in classes:
    simple_index[fq.rsplit('.', 1)[-1]].add(fq)


def pkg_of(text):
    m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
    return m.group(1) if m else ''


_imports = {}


def imports(p):
    if p in _imports:
        return _imports[p]
    t = files[p]
    d = {}
    wild = []
    for m in re.finditer(r'^\s*import\s+([\w.]+)(?:\.\*)?(?:\s+as\s+(\w+))?\s*;?', t, re.M):
        full = m.group(1)
        line = m.group(0)
        if '.*' in line:
            wild.append(full)
        else:
            d[m.group(2) or full.rsplit('.', 1)[-1]] = full
    _imports[p] = (d, wild)
    return _imports[p]


def resolve(simple, p):
    """Fully qualified name of a type written as `simple` in file p."""
    simple = simple.strip().rstrip('?').strip()
    simple = re.sub(r'<.*>', '', simple)
    if not simple:
        return None
    if '.' in simple:
        head = simple.split('.')[0]
        if head[0].islower():
            return simple
        outer = resolve(head, p)
        return outer + simple[len(head):] if outer else simple
    d, wild = imports(p)
    if simple in d:
        return d[simple]
    pkg = pkg_of(files[p])
    if pkg + '.' + simple in classes:
        return pkg + '.' + simple
    if simple in VIEWS:
        return 'android.view.' + simple
    if simple in WIDGETS:
        return 'android.widget.' + simple
    if simple == 'WebView':
        return 'android.webkit.WebView'
    for w in wild:
        if w + '.' + simple in classes:
            return w + '.' + simple
    # a nested class of this file
    if re.search(r'\b(class|interface)\s+' + simple + r'\b', files[p]):
        return None
    return simple


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(x[:1].upper() + x[1:] for x in parts[1:])


def pascal(name):
    return ''.join(x[:1].upper() + x[1:] for x in name.split('_'))


# ---------------------------------------------------------------- names the code uses
layout_refs = Counter()
id_refs = set()
for p, t in files.items():
    for m in re.finditer(r'\bR\.layout\.(\w+)', t):
        layout_refs[m.group(1)] += 1
    for m in re.finditer(r'\bR\.(?:id|Id)\.(\w+)', t):
        id_refs.add(m.group(1))
    for m in re.finditer(r'\bId\.(\w+)', t):
        pass

pascal_to_layout = {}
for n in layout_refs:
    pascal_to_layout.setdefault(pascal(n), n)
camel_to_id = defaultdict(list)
for n in id_refs:
    camel_to_id[camel(n)].append(n)


def snake(cls):
    s = re.sub(r'(?<=[a-z0-9])([A-Z])', r'_\1', cls)
    s = re.sub(r'(?<=[A-Z])([A-Z][a-z])', r'_\1', s)
    return s.lower()


def layout_of_binding(cls):
    base = cls[:-len('BindingImpl')] if cls.endswith('BindingImpl') else cls[:-len('Binding')]
    return pascal_to_layout.get(base) or snake(base)


def id_of_field(field):
    c = camel_to_id.get(field)
    if c:
        return sorted(c, key=lambda n: (n != snake(field), n))[0]
    return snake(field)


# ---------------------------------------------------------------- model
# layouts[name] = {'root': fqcn|None, 'root_id': id|None, 'root_tag': str|None,
#                  'views': {id: {'type': fqcn, 'src': str, 'include': layout|None}},
#                  'tagged': [{'type':..., 'tag':..., 'parent': slot|None, 'includes': [...]}]}
layouts = {}
PRIORITY = {'binding': 0, 'impl': 0, 'butterknife': 1, 'typed': 2, 'usage': 3, 'plain': 4}


def L(name):
    return layouts.setdefault(name, {'root': None, 'root_id': None, 'root_tag': None, 'views': {},
                                     'slots': {}, 'includes': [], 'sources': []})


GENERIC = {'android.view.View', 'View', None}


def valid_type(typ):
    if typ == 'include':
        return False
    return typ and (typ == 'include' or re.match(r'^([a-z]\w*\.)*[A-Z]\w*(\.[A-Z]\w*)*$', typ)) and typ not in ('R', 'Int', 'String')


def add_view(layout, vid, typ, src, include=None):
    if not (typ == 'include' and include) and not valid_type(typ):
        typ = 'android.view.View'
    lay = L(layout)
    if include:
        L(include)
    v = lay['views'].get(vid)
    new = {'type': typ, 'src': src, 'include': include}
    if v is None:
        lay['views'][vid] = new
        return
    if include:
        v['include'] = include
        v['type'], v['src'] = 'include', src
        return
    if v['type'] in GENERIC and typ not in GENERIC:
        v['type'], v['src'] = typ, src
    elif typ not in GENERIC and PRIORITY[src] < PRIORITY[v['src']]:
        v['type'], v['src'] = typ, src


bindings = {}  # class simple name -> info


def parse_binding(p):
    t = files[p]
    cls = os.path.basename(p)[:-5]
    info = {'path': p, 'cls': cls, 'fields': {}, 'root': None, 'bind': False, 'inflate': False,
            'data': 'extends ViewDataBinding' in t, 'impl': cls.endswith('Impl')}
    m = re.search(r'public\s+(?:@NonNull\s+)?([\w.]+)\s+getRoot\s*\(', t)
    if m:
        info['root'] = resolve(m.group(1), p)
    for m in re.finditer(r'public\s+final\s+([\w.<>]+)\s+(\w+)\s*;', t):
        info['fields'][m.group(2)] = resolve(m.group(1), p)
    info['inflate'] = bool(re.search(r'static\s+[\w.<>]+\s+inflate\s*\(', t))
    bm = re.search(r'static\s+[\w.]+\s+bind\s*\(\s*@NonNull\s+View\s+(\w+)\s*\)\s*\{', t)
    layout = layout_of_binding(cls)
    info['layout'] = layout
    mi = re.search(r'inflate\(\s*(?:com\.solnobex\.android\.asmr\.|carbon\.)?R\.layout\.(\w+)', t)
    if mi:
        info['layout'] = layout = mi.group(1)
    if bm:
        info['bind'] = True
        body = t[bm.end():]
        rootvar = bm.group(1)
        cur = None
        pending_include = {}
        for st in re.split(r';', body):
            st = st.strip()
            mm = re.search(r'\bid\s*=\s*(?:[\w.]+\.)?R\.(?:id|Id)\.(\w+)$', st)
            if mm:
                cur = mm.group(1)
                continue
            mm = re.search(r'([\w.]+)\s+(\w+)\s*=\s*(?:android\.widget\.)?(?:ViewBindings\.findChildViewById|\w+\.findViewById)\(\s*\w+\s*,?\s*id\s*\)$', st)
            if mm and cur:
                typ, var = mm.group(1), mm.group(2)
                if typ == 'View':
                    pending_include[var] = cur
                add_view(layout, cur, resolve(typ, p), 'binding')
                continue
            mm = re.search(r'([\w.]+)\s+(\w+)\s*=\s*([\w.]+Binding)\s*\.\s*bind\(\s*(\w+)\s*\)$', st)
            if mm:
                vid = pending_include.get(mm.group(4), cur)
                inc = layout_of_binding(mm.group(3).rsplit('.', 1)[-1])
                if vid:
                    add_view(layout, vid, 'include', 'binding', include=inc)
                continue
            mm = re.search(r'([\w.]+)\s+(\w+)\s*=\s*\(\s*([\w.]+)\s*\)\s*' + rootvar + r'$', st)
            if mm:
                info['root_field'] = mm.group(2)
                L(layout)['root_id'] = id_of_field(mm.group(2))
                continue
            if st.startswith('String missingId') or 'getResourceName' in st:
                break
    # every lookup in the class, whatever form bind() has: `Type v = (Type) ...findChildViewById(root, R.id.x)`
    for mm in re.finditer(r'([\w.]+)\s+\w+\s*=\s*(?:\(\s*([\w.]+)\s*\)\s*)?(?:[\w.]*ViewBindings\.findChildViewById|\w+\.findViewById)'
                          r'\(\s*(?:\w+\s*,\s*)?(?:[\w.]+\.)?R\.(?:id|Id)\.(\w+)\s*\)', t):
        typ = mm.group(2) or mm.group(1)
        add_view(layout, mm.group(3), 'include' if typ.endswith('Binding') else resolve(typ, p), 'binding')
    for mm in re.finditer(r'this\.(\w+)\s*=\s*ViewBindings\.findChildViewById\(\s*\w+\s*,\s*R\.id\.(\w+)\s*\)', t):
        add_view(layout, mm.group(2), info['fields'].get(mm.group(1)) or 'android.view.View', 'binding')
    for vid in re.findall(r'\bR\.(?:id|Id)\.(\w+)', t):
        if vid not in L(layout)['views'] and vid != L(layout).get('root_id'):
            add_view(layout, vid, 'android.view.View', 'plain')
    bindings[cls] = info
    lay = L(layout)
    lay['sources'].append(p)
    if info['root'] and not info['impl'] and not info['data']:
        lay['root'] = lay['root'] or info['root']
    return info


def parse_impl(p):
    t = files[p]
    cls = os.path.basename(p)[:-5]
    layout = layout_of_binding(cls)
    lay = L(layout)
    lay['data'] = True
    lay['root_tag'] = 'layout/%s_0' % layout
    ids = {}
    for m in re.finditer(r'sViewsWithIds\.put\(\s*R\.(?:id|Id)\.(\w+)\s*,\s*(\d+)\s*\)', t):
        ids[int(m.group(2))] = m.group(1)
    types = {}
    for m in re.finditer(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]', t):
        types.setdefault(int(m.group(2)), m.group(1))
    incs = {}
    for m in re.finditer(r'([\w.]+Binding)\.bind\(\s*\(android\.view\.View\)\s*bindings\[(\d+)\]', t):
        incs[int(m.group(2))] = layout_of_binding(m.group(1).rsplit('.', 1)[-1])
    for m in re.finditer(r'setIncludes\(\s*(\d+)\s*,\s*new String\[\]\s*\{([^}]*)\}\s*,\s*new int\[\]\s*\{([^}]*)\}', t):
        parent = int(m.group(1))
        names = re.findall(r'"(\w+)"', m.group(2))
        slots = [int(x) for x in re.findall(r'\d+', m.group(3))]
        for n, s in zip(names, slots):
            lay['includes'].append({'parent': parent, 'layout': n, 'slot': s})
            L(n)
    nmax = 0
    m = re.search(r'mapBindings\([^,]+,[^,]+,\s*(\d+)', t)
    if m:
        nmax = int(m.group(1))
    included_slots = {i['slot'] for i in lay['includes']}
    for s in range(nmax):
        typ = types.get(s)
        if typ:
            typ = resolve(typ, p)
        if s in incs:
            typ = 'include'
        if s == 0:
            lay['root'] = typ or lay['root']
            continue
        if s in included_slots:
            continue
        if s in ids:
            if typ == 'include':
                add_view(layout, ids[s], 'include', 'impl', include=incs[s])
            else:
                add_view(layout, ids[s], typ or 'android.view.View', 'impl')
        else:
            lay['slots'][s] = typ or 'android.view.View'
    lay['sources'].append(p)


for p in list(files):
    d = os.path.dirname(p).replace('/', '.')
    if (d.endswith(BINDING_PKGS[0]) or d.endswith(BINDING_PKGS[1])) and p.endswith('.java'):
        if p.endswith('BindingImpl.java'):
            parse_impl(p)
        elif p.endswith('Binding.java'):
            parse_binding(p)
# data-binding bases: root type from Impl; field types from base
for cls, info in bindings.items():
    if info['data']:
        lay = L(info['layout'])
        lay['data'] = True

# ---------------------------------------------------------------- lookups in the code
LOOKUP = re.compile(
    r'(?:(?P<cast>\(\s*(?P<ctype>[\w.]+)\s*\)\s*)?[\w.()!?]*?)?'
    r'\b(?P<call>findViewById|getView|findRequiredViewAsType|findRequiredView|castView|c|b|a|'
    r'setText|setTextColor|setImageResource|setImageDrawable|setImageBitmap|setGone|setVisible|'
    r'addOnClickListener|addChildClickViewIds|setBackgroundRes|setBackgroundColor|setChecked|'
    r'setOnClickListener|setEnabled|setProgress|setMax|setAlpha|setTypeface|setImageUrl|getViewOrNull|'
    r'setNestView|setRating|setAdapter|linkify|setTextSize)'
    r'(?:<(?P<gtype>[\w.]+)>)?\s*\(\s*(?:\w+\s*,\s*)?(?:[\w.]+\.)?R\.(?:id|Id)\.(?P<id>\w+)')

CALL_TYPE = {'setText': 'android.widget.TextView', 'setTextColor': 'android.widget.TextView',
             'setTypeface': 'android.widget.TextView', 'linkify': 'android.widget.TextView',
             'setTextSize': 'android.widget.TextView',
             'setImageResource': 'android.widget.ImageView', 'setImageDrawable': 'android.widget.ImageView',
             'setImageBitmap': 'android.widget.ImageView', 'setImageUrl': 'android.widget.ImageView',
             'setChecked': 'android.widget.CheckBox', 'setProgress': 'android.widget.ProgressBar',
             'setMax': 'android.widget.ProgressBar', 'setRating': 'android.widget.RatingBar',
             'setAdapter': 'androidx.recyclerview.widget.RecyclerView'}


USE_TYPE = {'setText': 'android.widget.TextView', 'text': 'android.widget.TextView',
            'setTextColor': 'android.widget.TextView', 'setImageResource': 'android.widget.ImageView',
            'setImageDrawable': 'android.widget.ImageView', 'setImageBitmap': 'android.widget.ImageView',
            'setAdapter': 'androidx.recyclerview.widget.RecyclerView', 'setLayoutManager': 'androidx.recyclerview.widget.RecyclerView',
            'layoutManager': 'androidx.recyclerview.widget.RecyclerView'}


def file_layouts(p):
    t = files[p]
    out = []
    for m in re.finditer(r'\bR\.layout\.(\w+)', t):
        out.append((m.start(), m.group(1)))
    return out


def owner_file(p):
    """ButterKnife X_ViewBinding -> X's file."""
    b = os.path.basename(p)
    if b.endswith('_ViewBinding.java'):
        q = os.path.join(os.path.dirname(p), b[:-len('_ViewBinding.java')] + '.java')
        if q in files:
            return q
        q = q[:-5] + '.kt'
        if q in files:
            return q
    return None


def field_type(p, name):
    t = files[p]
    m = re.search(r'(?:private|protected|public|^)\s*(?:static\s+)?([\w.]+)(?:<[^>]*>)?\s+' + name + r'\s*[;=]', t, re.M)
    if m and m.group(1) not in ('return', 'new', 'final', 'else'):
        return resolve(m.group(1), p)
    m = re.search(r'(?:var|val)\s+' + name + r'\s*:\s*([\w.]+)', t)
    if m:
        return resolve(m.group(1), p)
    return None


def main_layouts(p):
    fl = file_layouts(p)
    return fl


unassigned = Counter()
for p, t in files.items():
    d = os.path.dirname(p)
    if '/databinding' in d:
        continue
    src_file = owner_file(p)
    bk = src_file is not None
    fl = file_layouts(src_file if bk else p)
    if not fl:
        # @BindView annotations without a layout in the file: nothing to attach them to
        continue
    lay_names = [n for _, n in fl]
    for m in LOOKUP.finditer(t):
        vid = m.group('id')
        call = m.group('call')
        if call in ('a', 'b', 'c') and not bk:
            continue
        typ = None
        src = 'plain'
        if bk:
            stmt_end = t.find(';', m.end())
            stmt = t[m.start():stmt_end]
            mc = re.search(r'([\w.]+)\.class', stmt)
            if mc:
                typ, src = resolve(mc.group(1), p), 'butterknife'
            else:
                mf = re.search(r"field '(\w+)'", stmt)
                if mf:
                    typ = field_type(src_file, mf.group(1))
                    src = 'butterknife'
        else:
            if m.group('gtype'):
                typ, src = resolve(m.group('gtype'), p), 'typed'
            elif m.group('ctype'):
                typ, src = resolve(m.group('ctype'), p), 'typed'
            else:
                # Java `TextView x = ...findViewById(R.id.y)` or Kotlin `val x: TextView = ...`, `as TextView`
                line_start = t.rfind('\n', 0, m.start()) + 1
                line_end = t.find('\n', m.end())
                line = t[line_start:line_end]
                mt = re.match(r'\s*(?:final\s+)?([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=', line)
                mk = re.search(r':\s*([A-Z][\w.]*)\??\s*=\s*[^=]*' + re.escape(vid), line)
                ma = re.search(re.escape(vid) + r'\s*\)\s*as\??\s*([A-Z][\w.]*)', line)
                mf = re.match(r'\s*(?:this\.)?(\w+)\s*=\s*(?:\(\s*\w+\s*\)\s*)?[\w.]*findViewById', line)
                if mt and mt.group(1) not in ('R',):
                    typ, src = resolve(mt.group(1), p), 'typed'
                elif mk:
                    typ, src = resolve(mk.group(1), p), 'typed'
                elif ma:
                    typ, src = resolve(ma.group(1), p), 'typed'
                elif mf and call == 'findViewById':
                    ft = field_type(p, mf.group(1))
                    if ft:
                        typ, src = ft, 'typed'
                if typ is None and call in CALL_TYPE:
                    typ, src = CALL_TYPE[call], 'usage'
                if typ is None:
                    # what is done with the view right away: `findViewById(R.id.x).setText(..)`,
                    # `loadImage(url, holder.getView(R.id.x))`
                    after = t[m.end():m.end() + 80]
                    ma2 = re.match(r'[^()\n]*\)\s*[?!]*\.\s*(\w+)', after)
                    if ma2 and ma2.group(1) in USE_TYPE:
                        typ, src = USE_TYPE[ma2.group(1)], 'usage'
                    elif re.search(r'(?i)(load\w*|into|display\w*)\s*\([^()]*(?:\([^()]*\)[^()]*)*$', line[:m.start() - line_start]):
                        typ, src = 'android.widget.ImageView', 'usage'
        # the layout: nearest R.layout before the lookup in the same file, else the first one
        if bk:
            target = lay_names[0]
        else:
            before = [n for pos, n in fl if pos < m.start()]
            target = before[-1] if before else lay_names[0]
        if typ in ('R', 'View?'):
            typ = None
        add_view(target, vid, typ or 'android.view.View', src)

# fragment containers: `beginTransaction().replace(R.id.x, fragment)` needs a view with that id
for p, t in files.items():
    if '/databinding' in p:
        continue
    fl = file_layouts(p)
    if not fl:
        continue
    for m in re.finditer(r'\.(?:replace|add)\(\s*(?:[\w.]+\.)?R\.id\.(\w+)\s*,', t):
        before = [n for pos, n in fl if pos < m.start()]
        add_view(before[-1] if before else fl[0][1], m.group(1), 'android.widget.FrameLayout', 'usage')

# @BindView / @OnClick in files with a layout
for p, t in files.items():
    if '@BindView' not in t and '@OnClick' not in t:
        continue
    fl = file_layouts(p)
    if not fl:
        continue
    target = fl[0][1]
    for m in re.finditer(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:\w+\s+)*?([\w.]+)(?:<[^>]*>)?\s+\w+\s*;', t):
        add_view(target, m.group(1), resolve(m.group(2), p), 'butterknife')
    for m in re.finditer(r'@OnClick\(\s*\{?([^)]*)\}?\s*\)', t):
        for vid in re.findall(r'R\.id\.(\w+)', m.group(1)):
            add_view(target, vid, 'android.view.View', 'plain')

# root types from `inflate(R.layout.x ...) as T` / `(T) inflater.inflate(R.layout.x`
for p, t in files.items():
    for m in re.finditer(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*inflate\(\s*(?:[\w.]+\.)?R\.layout\.(\w+)[^;\n]*?\)', t):
        lay = L(m.group(2))
        if not lay['root']:
            lay['root'] = resolve(m.group(1), p)
    for m in re.finditer(r'inflate\(\s*(?:[\w.]+\.)?R\.layout\.(\w+)[^\n]*?\)\s*as\??\s*([A-Z][\w.]*)', t):
        lay = L(m.group(1))
        if not lay['root']:
            lay['root'] = resolve(m.group(2), p)

for n in layout_refs:
    L(n)

json.dump({'layouts': layouts, 'bindings': bindings}, open('build/layouts/model.json', 'w'), indent=1, sort_keys=True)
print('layouts', len(layouts), 'bindings', len(bindings), file=sys.stderr)

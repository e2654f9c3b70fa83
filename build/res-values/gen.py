#!/usr/bin/env python3
"""Write the app's value resources and placeholder art for every name the code (and res XML)
uses that no library declares. Re-runnable: regenerates the files it owns (strings, colours, dimens, ids, and art
marked "generated placeholder") from collect.py's and strargs.py's output in target/ and overrides.py.
Hand-written and not touched: values/attrs.xml, values/styles.xml, values/public.xml, anim/.
Run: python3 build/res-values/collect.py . && python3 build/res-values/strargs.py . && python3 build/res-values/gen.py ."""
import os, re, json, sys, zlib, struct, hashlib, glob, collections
root = sys.argv[1]
res = os.path.join(root, 'src/main/res')
uses = json.load(open(os.path.join(root, 'target/res-uses.json')))['uses']
strargs = json.load(open(os.path.join(root, 'target/res-strargs.json')))
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from overrides import STRINGS, COLORS, DIMENS

lib = collections.defaultdict(set)
for f in glob.glob(os.path.join(root, 'target/aars/*/*/R.txt')):
    for l in open(f):
        p = l.split(' ', 3)
        if len(p) == 4: lib[p[1]].add(p[2])
# declared by hand outside the generated files (stubs/res and src/main/res files this script does not own)
GEN = {'values/strings.xml', 'values/colors.xml', 'values-night/colors.xml', 'values/dimens.xml', 'values/ids.xml'}
def declared_in(dirpath, skip_generated):
    out = collections.defaultdict(set)
    if not os.path.isdir(dirpath): return out
    for d, _, fs in os.walk(dirpath):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), dirpath)
            folder = rel.split('/')[0]
            if skip_generated and (rel in GEN or open(os.path.join(d, f), 'rb').read(200).find(b'generated placeholder') >= 0):
                continue
            base = folder.split('-')[0]
            if base == 'values':
                t = open(os.path.join(d, f), encoding='utf-8').read()
                for m in re.finditer(r'<(string|color|dimen|style|plurals|string-array|integer-array|array|integer|bool|attr|declare-styleable|item)\b[^>]*\bname="([^"]+)"(?:[^>]*\btype="(\w+)")?', t):
                    kind, name, typ = m.groups()
                    kind = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(kind, kind)
                    if kind == 'item':
                        tm = re.search(r'type="(\w+)"', m.group(0)); kind = tm.group(1) if tm else 'item'
                    out[kind].add(name.replace('.', '_'))
            else:
                out[base].add(f.split('.')[0])
            if base == 'layout':
                for m in re.finditer(r'@\+id/(\w+)', open(os.path.join(d, f), encoding='utf-8').read()):
                    out['id_layout'].add(m.group(1))
    return out
other = declared_in(os.path.join(root, 'stubs/res'), False)
mine_hand = declared_in(res, True)
def missing(typ):
    t = 'id' if typ == 'Id' else typ
    names = set(uses.get(typ, {})) | (set(uses.get('Id', {})) if typ == 'id' else set())
    return sorted(n for n in names if n not in lib[t] and n not in other[t] and n not in mine_hand[t])

def esc(s):
    s = s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace('\\', '\\\\').replace("'", "\\'").replace('"', '\\"')
    s = s.replace('\n', '\\n')
    if s[:1] in ('@', '?'): s = '\\' + s
    if s != s.strip(): s = '"' + s + '"'
    return s

WORDS = {'qq': 'QQ', 'vip': 'VIP', 'pk': 'PK', 'id': 'ID', 'im': 'IM', 'cp': 'CP', 'h5': 'H5', 'ktv': 'KTV', 'sms': 'SMS',
         'mvp': 'MVP', 'pwd': 'password', 'num': 'number', 'suc': 'success', 'ta': 'them', 'uo': 'up', 'comfirm': 'confirm',
         'netword': 'network', 'downlaod': 'download', 'ower': 'owner', 'ait': '@', 'wx': 'WeChat', 'ali': 'Alipay',
         'erban': '', 'txt': '', 'msg': 'message', 'btn': '', 'ssdk': '', 'oks': '', 'ps': '', 'nim': '', 'seclect': 'select',
         'unseclect': 'unselect', 'famale': 'female', 'squre': 'square', 'decaration': 'decoration', 'ture': 'true',
         'oneself': 'yourself', 'iknow': 'I know', 'uid': 'UID', 'url': 'URL', 'app': 'app', 'mic': 'mic',
         'gifts': 'gifts', 'he': 'him', 'his': 'their', 'sb': 'someone'}
DROP_PREFIX = ('text', 'str', 'txt', 'label', 'sa', 'tv', 'toast', 'tips', 'title', 'hint', 'hints', 'dialog', 'tab', 'btn')
DROP_SUFFIX = ('tips', 'tip', 'text', 'txt')
def text_for(name):
    ws = name.split('_')
    while len(ws) > 1 and ws[0].lower() in DROP_PREFIX: ws = ws[1:]
    while len(ws) > 1 and ws[-1].lower() in DROP_SUFFIX: ws = ws[:-1]
    ws = ['super' if w == 's' and i + 1 < len(ws) and ws[i + 1] == 'admin' else w for i, w in enumerate(ws)]
    ws = [WORDS.get(w.lower(), w) for w in ws]
    ws = [w for w in ws if w]
    s = ' '.join(ws).strip() or name
    s = s[0].upper() + s[1:]
    return s
def placeholders(n):
    if n <= 0: return ''
    if n == 1: return ': %1$s'
    return ': ' + ', '.join('%%%d$s' % i for i in range(1, n + 1))
def string_value(name):
    if re.fullmatch(r'md5_[0-9a-f]{32}', name): return name
    if name in STRINGS: return STRINGS[name]
    n = max([x for x in strargs.get(name, [0])] + [0])
    return text_for(name) + placeholders(n)

def write(rel, text):
    p = os.path.join(res, rel)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8').write(text)

HEAD = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
# ---- strings
out = [HEAD]
strings = sorted(set(missing('string')) | {'app_name'})
for n in strings:
    v = 'app_name' if n == 'app_name' else string_value(n)
    fmt = ' formatted="false"' if '%' in v and not re.search(r'%\d+\$', v) else ''
    out.append('    <string name="%s"%s>%s</string>\n' % (n, fmt, esc(v)))
out.append('</resources>\n')
write('values/strings.xml', ''.join(out))

# ---- colors
def hexcolor(s):
    return '#' + s.upper()
day, night = [], []
for n in missing('color'):
    m = re.fullmatch(r'color_([0-9a-fA-F]{6}|[0-9a-fA-F]{8})', n)
    m2 = re.fullmatch(r'color_([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})_([0-9a-fA-F]{6}|[0-9a-fA-F]{8})', n)
    if n in COLORS: v = COLORS[n]
    elif m: v = hexcolor(m.group(1))
    elif m2: v = hexcolor(m2.group(1)); night.append((n, hexcolor(m2.group(2))))
    else:
        raise SystemExit('no colour for ' + n)
    day.append((n, v))
write('values/colors.xml', HEAD + ''.join('    <color name="%s">%s</color>\n' % c for c in day) + '</resources>\n')
write('values-night/colors.xml', HEAD + ''.join('    <color name="%s">%s</color>\n' % c for c in night) + '</resources>\n')

# ---- dimens
dl = []
for n in missing('dimen'):
    m = re.fullmatch(r'(dp|sp)_(\d+)(?:_(\d+))?', n)
    if n in DIMENS: v = DIMENS[n]
    elif m: v = m.group(2) + ('.' + m.group(3) if m.group(3) else '') + m.group(1)
    else: raise SystemExit('no dimen for ' + n)
    dl.append('    <dimen name="%s">%s</dimen>\n' % (n, v))
write('values/dimens.xml', HEAD + ''.join(dl) + '</resources>\n')

# ---- ids
write('values/ids.xml', HEAD + ''.join('    <item type="id" name="%s"/>\n' % n for n in missing('id')) + '</resources>\n')
print({t: len(missing(t)) for t in ('string', 'color', 'dimen', 'id', 'drawable', 'mipmap', 'anim', 'style', 'styleable', 'layout')})
json.dump({t: missing(t) for t in ('drawable', 'mipmap', 'anim', 'style', 'styleable', 'layout', 'font', 'raw', 'xml', 'array', 'plurals', 'integer', 'bool', 'attr', 'animator')}, open(os.path.join(root, 'target/res-missing.json'), 'w'), indent=0)

# ---- art
import colorsys
def hue_color(name, s, v, alpha='FF'):
    h = int(hashlib.md5(name.encode()).hexdigest()[:6], 16) / 0xFFFFFF
    r, g, b = colorsys.hsv_to_rgb(h, s, v)
    return '#%s%02X%02X%02X' % (alpha, int(r * 255), int(g * 255), int(b * 255))
def png(path, w, h, argb):
    a, r, g, b = int(argb[1:3], 16), int(argb[3:5], 16), int(argb[5:7], 16), int(argb[7:9], 16)
    raw = b''.join(b'\x00' + bytes([r, g, b, a]) * w for _ in range(h))
    def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
            + chunk(b'tEXt', b'Comment\x00generated placeholder') + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)
ANDROID = 'xmlns:android="http://schemas.android.com/apk/res/android"'
XHEAD = '<?xml version="1.0" encoding="utf-8"?>\n<!-- generated placeholder -->\n'
BIG = re.compile(r'^(bg_|shape_|btn_|common_|item_bg|pic_|ktv_room_bg|iv_.*_bg|img_room_card)|_bg(_|$)|background|banner|splash|_corner$')
def shape_body(name, color, sized, radius=None):
    parts = ['<solid android:color="%s" />' % color]
    if radius: parts.append('<corners android:radius="%sdp" />' % radius)
    if sized: parts.append('<size android:width="24dp" android:height="24dp" />')
    return parts
def colour_and_radius(name):
    hx = re.findall(r'(?<=_)([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?=_|$)', name)
    hx = [h for h in hx if re.search(r'[a-fA-F]', h) or len(h) == 6]
    rad = re.search(r'_(\d{1,2})(?:dp)?$', name)
    rad = rad.group(1) if rad and (hx or name.startswith(('bg_', 'shape_', 'btn_'))) else None
    m = re.search(r'radius_(\d+)dp', name)
    if m: rad = m.group(1)
    if 'appcolor' in name.lower() or 'app_color' in name: return '@color/appColor', rad
    return ('#' + hx[0].upper()) if hx else None, rad
ANIMATED = {'anim_square_dy_like', 'living_icon_animation'}
BITMAP = {'default_cover', 'default_avatar', 'icon_mic_all', 'ic_launcher'}  # decoded as bitmaps (Glide asBitmap, drawable:// URIs), notification and app icon
made = collections.Counter()
for n in missing('drawable'):
    big = bool(BIG.search(n))
    col, rad = colour_and_radius(n)
    if col is None: col = hue_color(n, 0.25, 0.95) if big else hue_color(n, 0.6, 0.85)
    if n in BITMAP:
        png(os.path.join(res, 'drawable', n + '.png'), 48, 48, hue_color(n, 0.3, 0.8)); made['png'] += 1; continue
    if n in ANIMATED:
        items = ''.join('    <item android:duration="150">\n        <shape android:shape="oval">\n            %s\n        </shape>\n    </item>\n'
                        % '\n            '.join(shape_body(n, hue_color(n + str(i), 0.6, 0.85), True)) for i in range(2))
        write('drawable/%s.xml' % n, XHEAD + '<animation-list %s android:oneshot="false">\n%s</animation-list>\n' % (ANDROID, items))
        made['animation-list'] += 1; continue
    if 'selector' in n or n.startswith('select_') or n.endswith('_select'):
        state = 'state_checked' if 'checkbox' in n else 'state_selected'
        on, off = hue_color(n + 'on', 0.7, 0.85), hue_color(n + 'off', 0.1, 0.8)
        def item(attr, c):
            return '    <item%s>\n        <shape>\n            %s\n        </shape>\n    </item>\n' % (attr, '\n            '.join(shape_body(n, c, not big, rad)))
        body = item(' android:%s="true"' % state, on) + item(' android:state_pressed="true"', on) + item('', off)
        write('drawable/%s.xml' % n, XHEAD + '<selector %s>\n%s</selector>\n' % (ANDROID, body)); made['selector'] += 1; continue
    write('drawable/%s.xml' % n, XHEAD + '<shape %s android:shape="rectangle">\n    %s\n</shape>\n'
          % (ANDROID, '\n    '.join(shape_body(n, col, not big, rad))))
    made['shape'] += 1
for n in missing('mipmap'):
    png(os.path.join(res, 'mipmap', n + '.png'), 24, 24, hue_color(n, 0.6, 0.85)); made['mipmap png'] += 1
print(dict(made))

#!/usr/bin/env python3
"""Collect every resource the code uses: R.<type>.<name> through the app R and the R classes that get the
app's symbols, and @type/name references in src/main/res XML and the manifest."""
import os, re, sys, json, collections
root = sys.argv[1]   # usage: collect.py ROOT  (writes ROOT/target/res-uses.json)
FULL = set("""com.solnobex.android.asmr com.dratavan.xchat_android_core com.dratavan.xchat_android_library
com.luck.picture.lib com.netease.nim.uikit com.example.resource carbon tech.sud.mgp com.chad.library
com.jzxiang.pickerview cn.sharesdk.onekeyshare com.bytedance.applog cn.jpush.client.android com.evveza.wy""".split())
uses = collections.defaultdict(lambda: collections.defaultdict(set))   # type -> name -> files
other = collections.defaultdict(set)
ref = re.compile(r'(?<![\w.])(?:((?:[a-z_]\w*\.)+)R|(\w+))\s*\.\s*(\w+)\s*\.\s*(\w+)')
tok = re.compile(r'"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'|//[^\n]*|/\*.*?\*/', re.S)
for src in ('src/pending/java', 'src/main/java', 'stubs/java'):
    base = os.path.join(root, src)
    for d, _, fs in os.walk(base):
        for f in fs:
            if not f.endswith(('.java', '.kt')): continue
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8', errors='replace').read()
            t_nc = tok.sub(lambda m: m.group(0) if m.group(0)[0] in '"\'' else ' ', t)
            pkg = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
            pkg = pkg.group(1) if pkg else ''
            aliases = {}   # simple name -> (pkg, fixed type or None)
            bare = pkg
            for m in re.finditer(r'^\s*import\s+([\w.]+)\.R(?:\.(\w+))?(?:\s+as\s+(\w+))?\s*;?\s*$', t, re.M):
                ipkg, itype, alias = m.groups()
                if itype:
                    aliases[alias or itype] = (ipkg, itype)
                elif alias:
                    aliases[alias] = (ipkg, None)
                else:
                    bare = ipkg
            rel = os.path.relpath(p, root)
            for m in ref.finditer(t_nc):
                q, simple, a, b = m.groups()
                if q is not None:
                    rpkg = q[:-1]; typ, name = a, b
                elif simple == 'R':
                    rpkg = bare; typ, name = a, b
                elif simple in aliases and aliases[simple][1] is None:
                    rpkg = aliases[simple][0]; typ, name = a, b
                else:
                    continue
                if rpkg in FULL:
                    uses[typ][name].add(rel)
                else:
                    other[(rpkg, typ, name)].add(rel)
            for al, (ipkg, ityp) in aliases.items():
                if ityp is None: continue
                for m in re.finditer(r'(?<![\w.])%s\.(\w+)\b' % re.escape(al), t_nc):
                    if ipkg in FULL: uses[ityp][m.group(1)].add(rel)
# XML references
xmlref = re.compile(r'@\+?(?:([\w.]+):)?(\w+)/([\w.]+)')
for d in ('src/main/res', 'stubs/res'):
    base = os.path.join(root, d)
    for dd, _, fs in os.walk(base):
        for f in fs:
            if not f.endswith('.xml'): continue
            p = os.path.join(dd, f)
            for m in xmlref.finditer(open(p, encoding='utf-8').read()):
                ns, typ, name = m.groups()
                if ns == 'android': continue
                if typ == 'id' and '@+id' in m.group(0): continue
                uses[typ][name.replace('.', '_')].add(os.path.relpath(p, root))
man = os.path.join(root, 'src/main/AndroidManifest.xml')
for m in xmlref.finditer(open(man).read()):
    ns, typ, name = m.groups()
    if ns != 'android': uses[typ][name.replace('.', '_')].add('AndroidManifest.xml')
out = {t: {n: sorted(v) for n, v in d.items()} for t, d in uses.items()}
os.makedirs(os.path.join(root, 'target'), exist_ok=True)
json.dump({'uses': out, 'other': {'|'.join(k): sorted(v) for k, v in other.items()}}, open(os.path.join(root, 'target/res-uses.json'), 'w'), indent=1)
for t, d in sorted(out.items()): print(t, len(d))
print('other R classes:', collections.Counter(k[0] for k in other))

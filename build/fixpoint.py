#!/usr/bin/env python3
"""Moves files that do not compile from src/main/java to src/pending/java (git mv), until the build compiles.
Usage: python3 build/fixpoint.py . [--try PATH...]
  --try: first moves those pending files or folders (relative to src/pending/java, or 'all') into src/main/java.
The files listed in build/pending-excluded.txt stay out of the build.
"""
import os, re, subprocess, sys

repo = os.path.abspath(sys.argv[1])
main = os.path.join(repo, 'src/main/java')
pend = os.path.join(repo, 'src/pending/java')

def gitmv(src, dst):
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.rename(src, dst)
    d = os.path.dirname(src)
    while d not in (main, pend) and os.path.isdir(d) and not os.listdir(d):
        os.rmdir(d); d = os.path.dirname(d)

# files that stay out of the build (other versions of built classes)
for l in open(os.path.join(repo, 'build/pending-excluded.txt')):
    if l.strip() and os.path.exists(os.path.join(main, l.strip())):
        gitmv(os.path.join(main, l.strip()), os.path.join(pend, l.strip()))

args = sys.argv[2:]
if args and args[0] == '--try':
    targets = args[1:]
    if targets == ['all']:
        targets = [pend]
    for t in targets:
        t = os.path.join(pend, t) if not os.path.isabs(t) and not t.startswith('src/') else os.path.join(repo, t) if not os.path.isabs(t) else t
        t = os.path.abspath(t)
        if os.path.isdir(t):
            files = [os.path.join(d, f) for d, _, fs in os.walk(t) for f in fs]
        else:
            files = [t]
        excluded = {os.path.join(pend, l.strip()) for l in open(os.path.join(repo, 'build/pending-excluded.txt')) if l.strip()}
        for f in files:
            if f.startswith(pend + '/') and f not in excluded and not os.path.exists(main + f[len(pend):]):
                gitmv(f, main + f[len(pend):])

err_re = [re.compile(r'^\[ERROR\] (?:e: )?file://(/[^:]+\.(?:kt|java)):'),
          re.compile(r'^\[ERROR\] (/[^:]+\.(?:kt|java)):\[\d+'),
          re.compile(r'^e: file://(/[^:]+\.(?:kt|java)):'),
          re.compile(r'^\[ERROR\] e: (/[^:]+\.(?:kt|java)):')]
rnd = 0
while True:
    rnd += 1
    subprocess.run(['rm', '-rf', os.path.join(repo, 'target/classes'), os.path.join(repo, 'target/test-classes')])
    p = subprocess.run(['mvn', '-B', '-o', '-q', 'compile', '-Dmaven.compiler.failOnError=true'], cwd=repo,
                       stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    out = p.stdout
    open(os.path.join(repo, 'target', f'fixpoint-{rnd}.log'), 'w').write(out)
    if p.returncode == 0:
        print(f'round {rnd}: compiles'); break
    bad = set()
    for line in out.splitlines():
        for r in err_re:
            m = r.match(line)
            if m:
                bad.add(os.path.realpath(m.group(1))); break
    # javac stops at the first class it cannot complete: take out every file that names it
    for cls in set(re.findall(r'cannot access ([\w.$]+)', out)):
        simple = cls.split('.')[-1].split('$')[0]
        for d, _, fs in os.walk(main):
            for fn in fs:
                fp = os.path.join(d, fn)
                if re.search(r'\b' + re.escape(simple) + r'\b', open(fp, encoding='utf-8', errors='replace').read()):
                    bad.add(os.path.realpath(fp))
    inmain = sorted(f for f in bad if f.startswith(os.path.realpath(main) + '/'))
    other = sorted(f for f in bad if f not in inmain)
    print(f'round {rnd}: {len(inmain)} files out' + (f'; errors outside src/main/java: {other[:10]}' if other else ''), flush=True)
    if not inmain:
        print('\n'.join(l for l in out.splitlines() if 'ERROR' in l)[:5000]); break
    # what names the classes of the files taken out fails next round: take it out now
    rmain = os.path.realpath(main)
    index = {}
    for d, _, fs in os.walk(rmain):
        for fn in fs:
            fp = os.path.join(d, fn)
            index[fp] = open(fp, encoding='utf-8', errors='replace').read()
    todo = list(inmain)
    out_set = set(inmain)
    while todo:
        f = todo.pop()
        rel = os.path.relpath(f, rmain)
        pkg = os.path.dirname(rel).replace('/', '.')
        cls = os.path.splitext(os.path.basename(rel))[0]
        if '.' in cls:
            continue
        imp = re.compile(r'^import\s+' + re.escape(pkg + '.' + cls) + r'\b', re.M)
        word = re.compile(r'\b' + re.escape(cls) + r'\b')
        for g, text in index.items():
            if g in out_set:
                continue
            same = os.path.dirname(os.path.relpath(g, rmain)).replace('/', '.') == pkg
            if imp.search(text) or (same and word.search(text)) or (pkg + '.' + cls) in text:
                out_set.add(g)
                todo.append(g)
    if len(out_set) > len(inmain):
        print(f'  and {len(out_set) - len(inmain)} files that name them', flush=True)
    for f in sorted(out_set):
        gitmv(f, rmain.replace(rmain, os.path.realpath(pend)) + f[len(rmain):])

subprocess.run(['git', '-C', repo, 'add', '-A', 'src/main/java', 'src/pending/java'])

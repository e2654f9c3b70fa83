#!/usr/bin/env python3
"""For each binding class, the fields its callers read (binding.field) and what they do with them:
writes build/layouts/callers.json {Binding: {field: [member or call context, ...]}, '_files': ...}."""
import json
import os
import re
from collections import defaultdict

ROOTS = ['src/pending/java', 'src/main/java']
files = {}
for root in ROOTS:
    for d, _, fs in os.walk(root):
        if '/databinding' in d:
            continue
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                p = os.path.join(d, f)
                files[p] = open(p, encoding='utf-8', errors='replace').read()

NOT_FIELDS = {'root', 'getRoot', 'executePendingBindings', 'lifecycleOwner', 'setLifecycleOwner', 'unbind',
              'setVariable', 'invalidateAll', 'hasPendingBindings', 'let', 'apply', 'run', 'also', 'javaClass',
              'addOnRebindCallback', 'removeOnRebindCallback', 'setContainedBinding', 'inflate', 'bind'}
uses = defaultdict(lambda: defaultdict(list))
_model = json.load(open('build/layouts/model.json'))
FIELD_TYPES = {k: v['fields'] for k, v in _model['bindings'].items()}
INCLUDES = {}
users = defaultdict(set)
blocks = defaultdict(set)

for p, t in files.items():
    names = set(re.findall(r'\b([A-Z]\w*Binding)\b', t)) - {'ViewBinding', 'ViewDataBinding', 'DataBinding'}
    names = {n for n in names if not n.endswith('_ViewBinding') and
             re.search(r'import\s+(?:com\.solnobex\.android\.asmr|carbon)\.databinding\.' + n + r'\b', t)}
    if not names:
        continue
    var = {}
    for n in names:
        users[n].add(p)
        for m in re.finditer(r'(?:val|var)\s+(\w+)\s*:\s*(?:[\w.]*\.)?' + n + r'\b', t):
            var[m.group(1)] = n
        for m in re.finditer(r'(?:val|var)\s+(\w+)\s*(?::[^=\n]*)?=\s*(?:[\w.]*\.)?' + n + r'\s*\.\s*(?:inflate|bind)', t):
            var[m.group(1)] = n
        for m in re.finditer(r'(?:val|var)\s+(\w+)\s+by\s+\w+\s*\{\s*' + n + r'\s*\.', t):
            var[m.group(1)] = n
        for m in re.finditer(r'\b(\w+)\s*=\s*(?:\(\s*' + n + r'\s*\)\s*)?(?:[\w.]*\.)?' + n + r'\s*\.\s*(?:inflate|bind)', t):
            var.setdefault(m.group(1), n)
        for m in re.finditer(r'\b' + n + r'\s+(\w+)\s*[;=,)]', t):
            var[m.group(1)] = n
        for m in re.finditer(r'<\s*' + n + r'\s*>', t):
            ctx = t[max(0, m.start() - 60):m.start()]
            if re.search(r'(extends|:)\s*\w*Binding\w*\s*$', ctx) or re.search(r'Base\w*\s*$', ctx):
                for b in ('mBinding', 'binding', 'mViewBinding', 'viewBinding'):
                    var.setdefault(b, n)
        for m in re.finditer(r'\b' + n + r'\s*\.\s*(?:inflate|bind)\([^\n]*\)\s*\.\s*(apply|run|also|let)\s*\{', t):
            blocks[n].add(p)
    for m in re.finditer(r'(?:val|var)\s+(\w+)(?:\s*:\s*\w+)?\s+get\(\)\s*=\s*(\w+)\s*!!', t):
        if m.group(2) in var:
            var[m.group(1)] = var[m.group(2)]
    pats = {re.escape(v): n for v, n in var.items()}
    for v, n in list(pats.items()):
        for f, typ in (FIELD_TYPES.get(n) or {}).items():
            if typ and typ.endswith('Binding'):
                pats[v + r'\s*[?!]*\.\s*' + f] = typ.rsplit('.', 1)[-1]
    for f, sub in INCLUDES.get('*', []):
        pass
    for v, n in pats.items():
        for m in re.finditer(r'(?<![\w])' + v + r'\s*[?!]*\.\s*(\w+)(\s*[?!]*\.\s*(\w+)|\s*\(|)', t):
            f = m.group(1)
            if f in NOT_FIELDS or f.startswith('get') and f[3:4].isupper() and f != 'getRoot' and False:
                continue
            if m.group(2).strip().startswith('('):
                continue  # a method call on the binding itself
            member = m.group(3) or ''
            # the call the field is handed to, if any
            ls = t.rfind('\n', 0, m.start()) + 1
            before = t[ls:m.start()]
            mc = re.search(r'([\w.]+)\s*\([^()]*$', before)
            ctx = member or ('arg:' + mc.group(1) if mc else '')
            # an assignment `x = binding.field` or `val x: T = binding.field`
            ma = re.search(r'(\w+)\s*=\s*$', before)
            if not ctx and ma:
                ctx = 'assign:' + ma.group(1)
            uses[n][f].append(ctx)
        for m in re.finditer(r'(?:with\s*\(\s*' + re.escape(v) + r'\s*\)|(?<![\w.])' + re.escape(v) +
                             r'\s*[?!]*\.\s*(?:apply|run|also|let))\s*\{', t):
            blocks[n].add(p)

json.dump({'uses': {k: dict(v) for k, v in uses.items()}, 'users': {k: sorted(v) for k, v in users.items()},
           'blocks': {k: sorted(v) for k, v in blocks.items()}},
          open('build/layouts/callers.json', 'w'), indent=1, sort_keys=True)

"""Count the format arguments each R.string name is given (getString(id, args), String.format(getString(id), args))."""
import os, re, json, collections, sys
root = sys.argv[1]
res = collections.defaultdict(set)   # name -> set of arg counts
ctx = collections.defaultdict(list)
def split_args(s, i):
    """s[i] is just after '('; return list of top-level args and end index"""
    depth = 0; args = []; cur = ''; j = i
    while j < len(s):
        c = s[j]
        if c in '([{': depth += 1
        elif c in ')]}':
            if depth == 0: args.append(cur); return args, j
            depth -= 1
        elif c == ',' and depth == 0: args.append(cur); cur = ''; j += 1; continue
        elif c == '"':
            k = j + 1
            while k < len(s) and s[k] != '"':
                if s[k] == '\\': k += 1
                k += 1
            cur += s[j:k+1]; j = k + 1; continue
        cur += c; j += 1
    return args, j
pat = re.compile(r'(?<![\w])(?:[\w.]*R|AppR|PictureR|UikitR)\.string\.(\w+)')
for src in ('src/pending/java', 'src/main/java', 'stubs/java'):
    for d, _, fs in os.walk(os.path.join(root, src)):
        for f in fs:
            if not f.endswith(('.java', '.kt')): continue
            t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            for m in pat.finditer(t):
                name = m.group(1)
                # enclosing call: walk back to the unmatched '('
                depth = 0; k = m.start() - 1
                while k >= 0:
                    c = t[k]
                    if c == ')': depth += 1
                    elif c == '(':
                        if depth == 0: break
                        depth -= 1
                    elif c in ';{}' and depth == 0: k = -1; break
                    k -= 1
                callee = re.search(r'([\w.]+)\s*$', t[max(0,k-60):k]) if k >= 0 else None
                callee = callee.group(1) if callee else ''
                n = 0
                if k >= 0:
                    args, end = split_args(t, k + 1)
                    if callee.endswith('getString') or callee.endswith('getStringByRes') or callee.endswith('getText') :
                        n = len(args) - 1
                        after = t[end+1:end+40]
                        fm = re.match(r'\s*\.format\(', after)
                        if fm:
                            a2, _ = split_args(t, end + 1 + fm.end())
                            n = max(n, len(a2))
                        # String.format(getString(x), ...)
                        back = t[max(0, k-200):k]
                        sf = re.search(r'(String\.format|\.format)\(\s*(Locale\.\w+(?:\(\))?\s*,\s*)?[\w.()]*getString\s*$', back)
                        if sf:
                            # find the '(' of format
                            p = k - (len(back) - sf.start()) + len(sf.group(1))
                            a3, _ = split_args(t, p + 1)
                            n = max(n, len(a3) - 1 - (1 if sf.group(2) else 0))
                    else:
                        n = -1
                res[name].add(n)
                if n != 0 and len(ctx[name]) < 2:
                    ctx[name].append(f + ': ' + t[max(0, k-60):min(len(t), m.end()+80)].replace('\n', ' '))
json.dump({k: sorted(v) for k, v in res.items()}, open(os.path.join(root, 'target/res-strargs.json'), 'w'), indent=0)

#!/usr/bin/env python3
"""trim.py ORIGINAL OUT INDENT: copy a hub Java file keeping only the imports and member blocks
(at the given indent) whose imported names resolve in src/main/java, stubs or libraries."""
import re, sys, os
src, out, ind = sys.argv[1], sys.argv[2], int(sys.argv[3])
ROOTS = [os.environ.get('WT', os.getcwd())+'/src/main/java', os.environ.get('WT', os.getcwd())+'/stubs']
LIB = re.compile(r'^(android|androidx|java|javax|kotlin|kotlinx|moxy|com\.google|com\.github|io\.reactivex|dagger|org\.|okhttp3|timber|com\.hannesdorfmann|com\.bumptech|com\.afollestad)\.')
def exists(fq):
    if LIB.match(fq): return True
    p = fq.replace('.', '/')
    for r in ROOTS:
        for c in (p, p.rsplit('/',1)[0]):
            if os.path.exists(f'{r}/{c}.java') or os.path.exists(f'{r}/{c}.kt'): return True
    return False
lines = open(src).read().split('\n')
bad = set(sys.argv[4:]); keep_lines = []
for l in lines:
    m = re.match(r'^import (static )?([\w.$]+);', l)
    if m:
        if exists(m.group(2)): keep_lines.append(l)
        else: bad.add(m.group(2).split('.')[-1])
    else: keep_lines.append(l)
# split body into blocks at indent level
pre = ' ' * ind
blocks = []; cur = []; depth = 0
head = []; i = 0
body_start = next(i for i,l in enumerate(keep_lines) if re.match(r'^(public |final |abstract )*(class|interface) ', l))
head = keep_lines[:body_start+1]; rest = keep_lines[body_start+1:]
for l in rest:
    cur.append(l)
    depth += l.count('{') - l.count('}')
    if depth <= 0 and (l.strip().endswith('}') or l.strip().endswith(';')) and not l.strip().startswith('*') and not l.strip().startswith('//'):
        blocks.append(cur); cur = []; depth = 0
tail = cur
def defs(b):
    for l in b:
        m = re.match(r'^%s(?:public |private |protected |static |final |abstract |default )*[\w<>.\[\], ?]+ (\w+)\(' % pre, l)
        if m: return m.group(1)
    return None
def uses_bad(b):
    t = '\n'.join(x for x in b if not x.strip().startswith(('*','//','/**')))
    return any(re.search(r'\b%s\b' % re.escape(n), t) for n in bad)
alive = [not uses_bad(b) for b in blocks]
changed = True
while changed:
    changed = False
    defined = {defs(b) for b, a in zip(blocks, alive) if a}
    dead = {defs(b) for b, a in zip(blocks, alive) if not a} - defined - {None}
    for k, b in enumerate(blocks):
        if alive[k] and dead:
            t = '\n'.join(x for x in b if not x.strip().startswith(('*','//')))
            if any(re.search(r'\b%s\(' % re.escape(n), t) for n in dead):
                alive[k] = False; changed = True
res = head + [l for b, a in zip(blocks, alive) if a for l in b] + tail
txt = '\n'.join(res)
txt = re.sub(r'\n{3,}', '\n\n', txt)
os.makedirs(os.path.dirname(out), exist_ok=True)
open(out, 'w').write(txt)
print('unresolved names:', len(bad), ' blocks kept', sum(alive), 'of', len(blocks))

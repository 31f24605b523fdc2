#!/usr/bin/env python3
"""whole_component.py ORIGINAL TRIMMED OUT: AppComponent whole. Like whole.py for the members of
AppComponentImpl and Builder, except that the constructor and the init steps stay the original's:
each provider assignment in them takes the trimmed copy's line for the same field, and the
trimmed copy's other assignments go after the last assignment they read."""
import re, sys
sys.path.insert(0, __import__('os').path.dirname(__file__))
from whole import split_members, key, class_span, imports

ASSIGN = re.compile(r'^\s+(\w+Provider)\s*=\s*(.*)$')
def init_lines(block):
    return block

def main(orig_path, trim_path, out_path):
    orig = open(orig_path).read().split('\n'); trim = open(trim_path).read().split('\n')
    rx = r'class AppComponentImpl '
    oi, oj = class_span(orig, rx); ti, tj = class_span(trim, rx)
    ob, otail = split_members(orig[oi + 1:oj]); tb, ttail = split_members(trim[ti + 1:tj])
    def is_init(b):
        k = key(b)
        return k[0] == 'method' and (k[1].startswith('init') or k[1] == 'AppComponentImpl')
    # the trimmed copy's provider assignments, statement by statement (may span lines)
    tassign = {}
    for b in tb:
        if not is_init(b): continue
        stmt = []
        for l in b:
            if stmt or ASSIGN.match(l):
                stmt.append(l)
                if l.rstrip().endswith(';'):
                    m = ASSIGN.match(stmt[0])
                    tassign.setdefault(m.group(1), stmt); stmt = []
    tmap = {}
    for b in tb:
        if not is_init(b): tmap.setdefault(key(b), b)
    used, out, oassigned = set(), [], []
    for b in ob:
        k = key(b)
        if is_init(b):
            nb, stmt = [], []
            for l in b:
                if stmt or ASSIGN.match(l):
                    stmt.append(l)
                    if l.rstrip().endswith(';'):
                        f = ASSIGN.match(stmt[0]).group(1)
                        oassigned.append(f)
                        nb.extend(tassign.get(f, stmt)); stmt = []
                    continue
                nb.append(l)
            out.append(nb)
        elif k in tmap and k not in used:
            out.append(tmap[k]); used.add(k)
        else:
            out.append(b)
    extra = [b for b in tb if not is_init(b) and key(b) not in used and key(b)[0] != 'empty']
    # trimmed-only assignments: insert after the last original assignment of a provider they read
    pending = [(f, s) for f, s in tassign.items() if f not in oassigned]
    for f, stmt in pending:
        reads = set(re.findall(r'\b(\w+Provider)\b', ' '.join(stmt[0:]).split('=', 1)[1]))
        best = None
        for bi, b in enumerate(out):
            if not is_init(b): continue
            for li, l in enumerate(b):
                m = ASSIGN.match(l)
                if m and m.group(1) in reads:
                    best = (bi, li)
        if best is None:
            bi = next(i for i, b in enumerate(out) if is_init(b) and key(b)[1] == 'initFirst')
            li = next(i for i, l in enumerate(out[bi]) if l.rstrip().endswith('{')) + 1
        else:
            bi, li = best
            while not out[bi][li].rstrip().endswith(';'): li += 1
            li += 1
        out[bi][li:li] = stmt
        print('placed', f, 'after', out[bi][li - 1].strip()[:60] if best else 'start of initFirst')
    body = [l for b in out for l in b] + otail
    if extra:
        body += [''] + [l for b in extra for l in b]
    res = orig[:oi + 1] + body + orig[oj:]
    # Builder: whole.py's rule
    from whole import merge_class
    res, n1, n2 = merge_class(res, trim, r'class Builder ')
    res = imports(res, trim)
    open(out_path, 'w').write('\n'.join(res))
    print('extra members', len(extra), 'trimmed-only providers', len(pending))

main(*sys.argv[1:4])

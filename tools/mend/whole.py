#!/usr/bin/env python3
"""whole.py ORIGINAL TRIMMED OUT [CLASS_LINE_REGEX]: rebuilds a hub whole from its first-commit
original and its trimmed, mended copy. Member blocks (at the body's indent) of the class whose
declaration matches CLASS_LINE_REGEX (default: the first class) are keyed by their signature; a
member the trimmed copy holds replaces the original's, members only the trimmed copy holds are
added at the end, imports are the union (the trimmed copy's wins for a simple name)."""
import re, sys

def split_members(lines):
    """lines: the body of a class (between its braces). Returns list of blocks (list of lines)."""
    blocks, cur, depth = [], [], 0
    for l in lines:
        cur.append(l)
        code = re.sub(r'"(\\.|[^"\\])*"', '""', l)
        code = re.sub(r"'(\\.|[^'\\])*'", "''", code)
        code = code.split('//')[0] if not code.strip().startswith('*') else ''
        depth += code.count('{') - code.count('}')
        s = l.strip()
        if depth <= 0 and s and not s.startswith(('*', '/*', '//', '@')) and (s.endswith('}') or s.endswith(';')):
            blocks.append(cur); cur = []; depth = 0
    return blocks, cur

SIG = re.compile(r'^\s*(?:(?:public|private|protected|static|final|abstract|default|synchronized)\s+)*([\w<>\[\]., ?$]+?)\s+(\w+)\s*(\(([^)]*)\))?')
def key(block):
    for l in block:
        s = l.strip()
        if not s or s.startswith(('*', '/*', '//', '@')):
            continue
        m = SIG.match(l)
        if not m:
            return ('raw', s)
        if m.group(3) is None:
            return ('field', m.group(2))
        params = [p.strip().split()[-2] if len(p.strip().split()) >= 2 else p.strip() for p in m.group(4).split(',') if p.strip()]
        return ('method', m.group(2), tuple(params))
    return ('empty', id(block))

def class_span(lines, rx):
    for i, l in enumerate(lines):
        if re.search(rx, l):
            depth, j = 0, i
            while True:
                depth += lines[j].count('{') - lines[j].count('}')
                if depth == 0 and '{' in ''.join(lines[i:j + 1]):
                    return i, j
                j += 1
    raise SystemExit('class not found: ' + rx)

def merge_class(orig, trim, rx):
    oi, oj = class_span(orig, rx); ti, tj = class_span(trim, rx)
    ob, otail = split_members(orig[oi + 1:oj]); tb, ttail = split_members(trim[ti + 1:tj])
    tmap = {}
    for b in tb:
        tmap.setdefault(key(b), b)
    used, out = set(), []
    for b in ob:
        k = key(b)
        if k in tmap and k not in used:
            out.append(tmap[k]); used.add(k)
        else:
            out.append(b)
    extra = [b for b in tb if key(b) not in used and key(b)[0] != 'empty']
    body = [l for b in out for l in b] + otail
    if extra:
        body += [''] + [l for b in extra for l in b]
    return orig[:oi + 1] + body + orig[oj:], len(extra), sum(1 for b in ob if key(b) in tmap)

def imports(orig, trim):
    IMP = re.compile(r'^import (static )?([\w.$*]+);')
    tnames = {}
    for l in trim:
        m = IMP.match(l)
        if m: tnames[m.group(2).split('.')[-1]] = l
    out, seen = [], set()
    for l in orig:
        m = IMP.match(l)
        if m:
            name = m.group(2).split('.')[-1]
            l = tnames.get(name, l)
            if l in seen: continue
            seen.add(l)
        out.append(l)
    last = max(i for i, l in enumerate(out) if IMP.match(l))
    add = [l for l in tnames.values() if l not in seen]
    return out[:last + 1] + add + out[last + 1:]

if __name__ == '__main__':
    o = open(sys.argv[1]).read().split('\n'); t = open(sys.argv[2]).read().split('\n')
    rxs = sys.argv[4:] or [r'^(public |final |abstract )*(class|interface) ']
    for rx in rxs:
        o, n_extra, n_repl = merge_class(o, t, rx)
        print(rx, 'replaced', n_repl, 'added', n_extra)
    o = imports(o, t)
    open(sys.argv[3], 'w').write('\n'.join(o))

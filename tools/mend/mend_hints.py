#!/usr/bin/env python3
"""Renames a mangled method call to the real name that kotlinc left in the following
checkNotNullExpressionValue(var, "realName(...)") line; also Function0.d()/Function1.c() -> invoke."""
import re, sys
for path in sys.argv[1:]:
    lines = open(path).read().split('\n'); o = list(lines)
    for i, l in enumerate(lines):
        m = re.search(r'checkNotNullExpressionValue\((\w+), "(\w+)\(\.\.\.\)"\)', l)
        if not m: continue
        var, real = m.group(1), m.group(2)
        for j in range(i - 1, max(i - 4, -1), -1):
            a = re.search(r'\b%s\s*=\s*(.*)$' % re.escape(var), lines[j])
            if a:
                # the last short call in the chain before the end of the statement
                calls = list(re.finditer(r'\.([A-Za-z]\w*)\(', lines[j]))
                if calls:
                    c = calls[-1]
                    if c.group(1) != real and len(c.group(1)) <= 2:
                        lines[j] = lines[j][:c.start(1)] + real + lines[j][c.end(1):]
                break
    s = '\n'.join(lines)
    s = re.sub(r'\(\(Function0\) ([\w.()]+)\)\.d\(\)', r'((Function0) \1).invoke()', s)
    s = re.sub(r'\(\(Function1\) ([\w.()]+)\)\.c\(', r'((Function1) \1).invoke(', s)
    s = re.sub(r'\b(function\d*|fn|callback|block|action|listener)\.c\(', r'\1.invoke(', s)
    s = re.sub(r'\b(function\d*|fn|callback|block|action|listener)\.d\(\)', r'\1.invoke()', s)
    if lines != o or s != '\n'.join(o):
        open(path, 'w').write(s); print('mended', path)

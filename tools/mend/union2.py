#!/usr/bin/env python3
"""union2.py FILE...: like union.py (ours then theirs), but where ours leaves a block open that the
shared lines after the conflict close, ours gets its own closing brace first."""
import re, sys
def fix(m):
    ours, theirs = m.group(1), m.group(2)
    opened = ours.count('{') - ours.count('}')
    if opened > 0:
        first = next((l for l in ours.split('\n') if l.strip()), '')
        indent = first[:len(first) - len(first.lstrip())]
        ours = ours + indent + '}\n\n'
    return ours + theirs
for f in sys.argv[1:]:
    s = open(f).read()
    s = re.sub(r'<<<<<<< [^\n]*\n(.*?)=======\n(.*?)>>>>>>> [^\n]*\n', fix, s, flags=re.S)
    open(f, 'w').write(s)

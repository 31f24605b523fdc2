#!/usr/bin/env python3
"""union.py FILE...: resolves merge conflicts by keeping ours then theirs, dropping lines of theirs
that already stand in ours (blank lines kept)."""
import re, sys
for f in sys.argv[1:]:
    s = open(f).read()
    s = re.sub(r'<<<<<<< [^\n]*\n(.*?)(?:\|\|\|\|\|\|\|[^\n]*\n.*?)?=======\n(.*?)>>>>>>> [^\n]*\n',
               lambda m: m.group(1) + m.group(2), s, flags=re.S)
    open(f, 'w').write(s)

#!/usr/bin/env python3
"""Room 2.7 adapter mends: adapter subclasses get their type argument and the real names of
createQuery/bind; DAO impls call the adapters' real insert/handle methods."""
import re, sys
for path in sys.argv[1:]:
    s = open(path).read(); o = s
    m = re.search(r'extends ((?:androidx\.room\.)?Entity(?:Insert|DeleteOrUpdate|Upsert)Adapter)\s*\{', s)
    if m:
        b = re.search(r'(?:public|protected) void a\(\s*(?:final\s+)?(?:androidx\.sqlite\.)?SQLiteStatement \w+,\s*(?:final\s+)?([\w.<>]+) \w+\)', s)
        if b:
            s = s.replace(m.group(0), 'extends %s<%s> {' % (m.group(1), b.group(1)), 1)
        s = re.sub(r'(public|protected) String b\(\)', r'\1 String createQuery()', s)
        s = re.sub(r'(public|protected) void a\((\s*(?:final\s+)?(?:androidx\.sqlite\.)?SQLiteStatement )', r'\1 void bind(\2', s)
    s = re.sub(r'(__insertAdapterOf\w+)\.e\(', r'\1.insertAndReturnId(', s)
    s = re.sub(r'(__insertAdapterOf\w+)\.[cd]\(', r'\1.insert(', s)
    s = re.sub(r'((?:__deleteAdapterOf|__updateAdapterOf|__upsertAdapterOf|__deleteCompoundAdapterOf)\w+)\.c\(', r'\1.handle(', s)
    s = re.sub(r'((?:__deleteAdapterOf|__updateAdapterOf|__upsertAdapterOf|__deleteCompoundAdapterOf)\w+)\.d\(', r'\1.handleMultiple(', s)
    if s != o:
        open(path, 'w').write(s); print('mended', path)

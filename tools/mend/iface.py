#!/usr/bin/env python3
"""iface.py IMPL.java IFACE_NAME: writes the interface an Impl class declares it implements, from its
@Override public methods (signature as written), with the Impl's imports."""
import re, sys, os
impl, name = sys.argv[1], sys.argv[2]
s = open(impl).read()
pkg = re.search(r'^package ([\w.]+);', s, re.M).group(1)
imports = re.findall(r'^import [\w.]+;', s, re.M)
sigs = []
for m in re.finditer(r'@Override\s*\n\s*public ([^{;]+?)\s*\{', s):
    sig = re.sub(r'\bfinal\s+', '', m.group(1)).strip()
    if re.match(r'(static |abstract )', sig) or re.search(r'\b(createQuery|bind)\(', sig): continue
    sigs.append(sig)
body = '\n\n'.join('    %s;' % x for x in sigs)
out = os.path.join(os.path.dirname(impl), name + '.java')
open(out, 'w').write('package %s;\n\n%s\n\n/**\n * The queries and writes of %s, as %s implements them over Room.\n */\npublic interface %s {\n%s\n}\n' % (pkg, '\n'.join(imports), name, os.path.basename(impl)[:-5], name, body))
print(out, len(sigs))

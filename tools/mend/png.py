#!/usr/bin/env python3
"""png.py OUT.png RRGGBB [oval|rect] [size]: a small placeholder PNG, one solid shape."""
import sys, zlib, struct
out, col = sys.argv[1], sys.argv[2]; shape = sys.argv[3] if len(sys.argv) > 3 else 'oval'; n = int(sys.argv[4]) if len(sys.argv) > 4 else 48
r, g, b = (int(col[i:i+2], 16) for i in (0, 2, 4))
rows = b''
for y in range(n):
    row = b'\0'
    for x in range(n):
        inside = shape == 'rect' or ((x - n/2 + .5)**2 + (y - n/2 + .5)**2) <= (n/2)**2
        row += bytes((r, g, b, 255 if inside else 0))
    rows += row
def chunk(t, d): return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', n, n, 8, 6, 0, 0, 0)) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(png)

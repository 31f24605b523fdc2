#!/bin/bash
# usage: bring.sh relpath...  (relative to src/excluded/java)
cd ${WT:-$(git rev-parse --show-toplevel)}
for f in "$@"; do mkdir -p "src/main/java/$(dirname "$f")"; git mv "src/excluded/java/$f" "src/main/java/$f"; done

#!/bin/bash
# lists imports in src/main/java (+stubs) that resolve to no file in main/stubs; marks those present in excluded
cd ${WT:-$(git rev-parse --show-toplevel)}
grep -rhoE '^import (static )?[A-Za-z0-9_.$]+' src/main/java | sed -E 's/^import (static )?//' | sort -u | while read imp; do
  case "$imp" in android.*|androidx.*|java.*|javax.*|kotlin.*|kotlinx.*|moxy.*|com.google.*|com.github.*|io.reactivex.*|dagger.*|org.jetbrains.*|okhttp3.*|timber.*|com.hannesdorfmann.*|com.bumptech.*|com.afollestad.*|org.pjsip.*) continue;; esac
  p=$(echo "$imp" | tr . /)
  found=0
  for c in "$p" "${p%/*}"; do
    for root in src/main/java stubs; do [ -f "$root/$c.java" -o -f "$root/$c.kt" ] && found=1; done
  done
  [ $found = 1 ] && continue
  ex=""; for c in "$p" "${p%/*}"; do [ -f "src/excluded/java/$c.java" -o -f "src/excluded/java/$c.kt" ] && ex="EXCLUDED:$c"; done
  echo "$imp $ex"
done

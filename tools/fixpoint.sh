#!/bin/bash
# Keeps out-of-build.txt in step with the code: compiles, adds every file that fails to the list,
# and repeats until the build passes. To try files, delete their lines first.
# Usage: bash tools/fixpoint.sh [rounds]
cd "$(dirname "$0")/.."
log=$(mktemp)
for i in $(seq 1 "${1:-15}"); do
  mvn -B -q compile > "$log" 2>&1 && { echo "round $i: OK"; exit 0; }
  failed=$(grep '^\[ERROR\]' "$log" | grep -oE 'src-in-build/[^:]+\.(kt|java)' | sed 's#src-in-build/##' | sort -u)
  echo "round $i: $(echo "$failed" | grep -c .) files with errors"
  [ -z "$failed" ] && { grep '^\[ERROR\]' "$log" | head -20; exit 1; }
  { cat out-of-build.txt; echo "$failed"; } | sort -u -o out-of-build.txt
done
exit 1

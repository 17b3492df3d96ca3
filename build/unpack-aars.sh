#!/usr/bin/env bash
# Unpacks each AAR copied to <target>/aar-files: its classes (classes.jar and libs/*.jar) go into
# <target>/classes, its res/ and manifest stay in <target>/aars/<name>. Writes <target>/aars/packages
# (the AARs' package names, ':'-joined) and <target>/aars/res-dirs (one -S argument a line) for aapt.
set -euo pipefail
target=$1
out=$target/aars
rm -rf "$out"; mkdir -p "$out" "$target/classes"
packages=()
: > "$out/res-dirs"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    echo "$dir/res" >> "$out/res-dirs"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
(IFS=:; echo "${packages[*]}") > "$out/packages"

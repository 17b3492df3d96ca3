#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources (src/main/res, first so that they win) and the unpacked
# AARs' resources: writes R for the app and for every library package, and the resource apk that
# Robolectric loads.
set -euo pipefail
root=$1 aars=$2 gen=$3 apk=$4
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$gen" "$(dirname "$apk")"
args=()
while read -r dir; do args+=(-S "$dir"); done < "$aars/res-dirs"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(cat "$aars/packages")" \
  -J "$gen" -F "$apk"

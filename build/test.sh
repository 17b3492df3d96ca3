#!/usr/bin/env bash
# Builds the app and runs its tests from a clean checkout. Installs Debian's aapt, framework-res and unzip
# first when they are missing (needs root, as on the project's machines).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip
fi
mvn -B test "$@"

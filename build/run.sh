#!/usr/bin/env bash
# Starts the app once: the server replacement on 127.0.0.1, then MainActivity under Robolectric
# (run/StartApp.java), and prints what the screen shows.
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/test.sh -q -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"

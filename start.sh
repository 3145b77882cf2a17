#!/usr/bin/env bash
# Starts Glimpse: AndroidLauncher under Robolectric on the phone stand-in (stubs/device), drawn
# under Xvfb, playing a script of user commands (see stubs/device/.../Script.kt).
# Usage: ./start.sh SCRIPT [maven options]   e.g. ./start.sh scripts/example.txt
# Shots go to target/shots/. Exits non-zero when the script fails or the app crashes.
set -e
script="$(realpath "${1:?usage: start.sh SCRIPT [maven options]}")"
cd "$(dirname "$0")"
exec xvfb-run -a -s "-screen 0 1280x2000x24" mvn -q -B test -Dtest=GlimpseStart -Dsurefire.failIfNoSpecifiedTests=false \
    -Dglimpse.script="$script" "${@:2}"

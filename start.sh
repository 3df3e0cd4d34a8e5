#!/usr/bin/env bash
# Starts the backend stand-in (stubs/backend) and then the app under Robolectric (test class AppStart):
# the Application from the manifest, then the launcher activity, following the app's own navigation.
# Prints the screen that shows (START lines; full log in target/start/start.log), writes target/start/screen.png.
# Usage: ./start.sh [arouter-path]   e.g. ./start.sh /main/go/main
set -uo pipefail
cd "$(dirname "$0")" && mkdir -p target/start
MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}" mvn -q -Dkotlin.compiler.daemon=false test -Dtest=AppStart \
  -Dsurefire.failIfNoSpecifiedTests=false -Dstart.path="${1:-}" > target/start/start.log 2>&1
rc=$?
grep '^START' target/start/start.log
[ $rc -eq 0 ] || { tail -40 target/start/start.log; exit $rc; }

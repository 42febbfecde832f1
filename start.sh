#!/usr/bin/env bash
# Starts the app from SplashActivity under Robolectric, with the results API stand-in running on
# this machine and the Firebase stand-in fed from its data file; prints the screen it ends on.
# Usage: bash start.sh [results data file] [firebase data file]
set -euo pipefail
cd "$(dirname "$0")"
results=$(realpath "${1:-stubs/results-sample.json}")
firebase=$(realpath "${2:-stubs/firebase-sample.json}")
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" stubs.ResultsApiServer 0 "$results" > target/api.log &
server=$!
trap 'kill $server' EXIT
until grep -qs listening target/api.log; do sleep 0.2; done
port=$(sed -n 's/.*127\.0\.0\.1:\([0-9]*\).*/\1/p' target/api.log)
mvn -q -B surefire:test -Dtest=StartApp \
    -Dstafettvarvet.api.url="http://127.0.0.1:$port/ah/rest/appapi/" -Dfirebase.data="$firebase"

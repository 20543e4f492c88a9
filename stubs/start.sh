#!/usr/bin/env bash
# The start: builds the app, starts the server replacement on 127.0.0.1 (port $1, default 8080) and
# shows the launcher under Robolectric through gdstubs.Start, which writes target/start.png and
# prints the screen's texts. The server stops when the start ends.
set -euo pipefail
cd "$(dirname "$0")/.."
port="${1:-8080}"
mvn -B -q test-compile
java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubs/host/gdstubs/GdServer.java "$port" stubs/seed.json &
server=$!
trap 'kill $server' EXIT
until (exec 3<>/dev/tcp/127.0.0.1/"$port") 2>/dev/null; do sleep 0.5; done
mvn -B -q surefire:test -Dtest=Start -Dgd.server="http://127.0.0.1:$port" -DtrimStackTrace=false

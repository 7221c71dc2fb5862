#!/usr/bin/env bash
# Brings the stand-in feed server up on 127.0.0.1:80, then starts the app (the manifest's launcher
# activity under Robolectric, printing what its screen shows), or with "test" builds and runs the tests.
cd "$(dirname "$0")"
python3 -m http.server 80 --bind 127.0.0.1 --directory stubs/feedserver >/dev/null 2>&1 &
server=$!
sleep 1
if [ "${1:-}" = test ]; then
	mvn -B test
else
	mvn -q test -Dtest=AppStart
fi
status=$?
kill $server 2>/dev/null
exit $status

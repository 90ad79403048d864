#!/usr/bin/env bash
# The start: builds, starts the server stand-in, then launches the app in Robolectric (the host).
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8808}
mvn -q -B -ntp test-compile
mvn -q -B -ntp dependency:build-classpath -Dmdep.outputFile=target/test.cp -Dmdep.includeScope=test -Dmdep.excludeTypes=aar
CP=target/test-classes:target/classes:$(cat target/test.cp)
java -cp "$CP" apiserver.ApiServer "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
sleep 1
java -Drobolectric.usePreinstrumentedJars=false -Djava.io.tmpdir=target/tmp \
     -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "$CP" cc.gartarix.rys.AppLauncher

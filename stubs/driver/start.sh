#!/bin/bash
# The start: builds what it needs, then runs the app under Robolectric from the launcher activity with the
# shop server stand-in (stubs/driver/java/app/valrelin/driver/Driver.java). Commands come from standard input,
# or from the file given as the first argument.
set -e
cd "$(dirname "$0")/../.."
mvn -B -q -ntp install -DskipTests
(cd app && mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt)
cp=$(cat app/target/classpath.txt)
graphics=()
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
exec java -Xmx4g -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false "${graphics[@]}" -Ddriver.commands="${1:-}" \
  -cp app/target/test-classes:app/target/classes:"$cp" org.junit.runner.JUnitCore app.valrelin.driver.Driver

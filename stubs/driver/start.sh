#!/bin/bash
# The start: builds what it needs, then runs the app under Robolectric from the launcher activity with the
# shop server stand-in (stubs/driver/java/app/valrelin/driver/Driver.java). Commands come from standard input,
# or from the file given as the first argument; files they name are taken from where the start is run.
set -e
root="$(cd "$(dirname "$0")/../.." && pwd)"
(cd "$root" && mvn -B -q -ntp install -DskipTests < /dev/null)
(cd "$root/app" && mvn -B -q -ntp dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/classpath.txt < /dev/null)
cp=$(cat "$root/app/target/classpath.txt")
graphics=()
[ "$(uname -m)" = x86_64 ] && graphics=(-Drobolectric.graphicsMode=NATIVE)
exec java -Xmx4g --add-opens java.base/java.io=ALL-UNNAMED -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote -Drobolectric.usePreinstrumentedJars=false "${graphics[@]}" -Ddriver.commands="${1:-}" \
  -cp "$root/app/target/test-classes:$root/app/target/classes:$cp" org.junit.runner.JUnitCore app.valrelin.driver.Driver

#!/bin/bash
# The resource step: Debian's aapt makes R for app.valrelin, the maker's framework packages and the
# served AARs' packages from src/main/res, the manifest and the AARs' res/, and packages the resource
# APK that Robolectric reads (named in test_config.properties on the test class path).
set -e
cd "$(dirname "$0")"
root=$(cd .. && pwd)
aars=$root/android-libs/target/aars
res=(-S "$root/src/main/res")
pkgs=(com.sylarix.androidframe com.sylarix.module com.dalrovex.pldroidshortvideo)
for d in "$aars"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$(pwd)/target/resources.ap_
android_custom_package=app.valrelin
PROPS

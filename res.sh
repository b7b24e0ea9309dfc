#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied: their classes go on the classpath through
# target/classes, their resources go with the app's own through Debian's aapt, which writes R and
# the resource package that Robolectric reads through test_config.properties.
set -e
cd target
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res=() packages=()
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  if [ -d "$d/res" ]; then
    # aapt rejects <id name="…"/>; the same id as an item it takes.
    sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F app.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/app.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
PROPS

#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class path and compiles the Android resources with Debian's aapt:
# R.java for the app and each AAR package, target/resources.ap_ and the merged manifest for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/aarclasses" "$T/res-merged" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/aarclasses" "$T/aar-x" "$T/generated-sources/r" "$T/res-merged"
res_args=()
packages="com.fennenex.browser:org.chromium.chrome"
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../../$aar")
  if [ -f "$dir/classes.jar" ]; then (cd "$T/aarclasses" && jar xf "../../$dir/classes.jar"); fi
  for lib in "$dir"/libs/*.jar; do [ -e "$lib" ] && (cd "$T/aarclasses" && jar xf "../../$lib"); done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
rm -rf "$T/aarclasses/META-INF"
cp -r "$T/aarclasses/." "$T/classes/"
# The app's resources, with public.xml pinning every resource whose name the first commit's R files hold to that id.
cp -r src/main/res/. "$T/res-merged/"
python3 build/public_xml.py src/main/java "$T/res-merged"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$T/res-merged" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$packages"
cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"

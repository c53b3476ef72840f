#!/usr/bin/env bash
# Turns the library AARs that Maven copied into OUT/libs into what javac and Robolectric need:
# their classes in CLASSES, R classes for the app and each library package (aapt 1,
# against Debian's framework-res.apk), the resource package and Robolectric's test_config.
set -euo pipefail
OUT=$1
CLASSES=$2
APP=$(cd "$(dirname "$0")/.." && pwd)/src/main
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
cd "$OUT"
if [ ! -f "$CLASSES/.android-libs" ]; then
  rm -rf aar && mkdir -p aar "$CLASSES"
  for f in libs/*.aar; do unzip -qo "$f" -d "aar/$(basename "$f" .aar)"; done
  for j in aar/*/classes.jar aar/*/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"
  done
  rm -rf "$CLASSES/META-INF"
  touch "$CLASSES/.android-libs"
fi
for d in aar/*/; do
  # aapt 1 and the API 29 framework: the changes each library's resources need.
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/values-v31 "$d"/res/color-v31
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
    -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="\1">\2<\/item>/g' {} +
done

res=(-S "$APP/res")
pkgs=()
for d in aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
rm -rf gen && mkdir -p gen test-config/com/android/tools
assets=()
[ -d "$APP/assets" ] && assets=(-A "$APP/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -J gen -M "$APP/AndroidManifest.xml" \
  "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$APP/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$APP/assets
android_custom_package=com.quarinor.recowgnize_livestock
PROPS

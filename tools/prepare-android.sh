#!/bin/bash
# Turns the checkout into something javac, kotlinc and Robolectric can use:
#  - src/main/java -> <target>/main-src, less the files named after the first two arguments (the pom's exclude list)
#  - classes.jar (+ libs/*.jar) of the AARs -> <target>/classes, of test-only AARs -> <target>/test-classes
#  - aapt: R.java for the app package and every AAR package, plus the resource APK for Robolectric
#  - com/android/tools/test_config.properties telling Robolectric where manifest and APK are
set -euo pipefail
base=$(cd "$1" && pwd); tgt=$2; shift 2
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
ex=$tgt/aar; gen=$tgt/generated-sources/r; src=$tgt/main-src
rm -rf "$ex" "$gen" "$src"; mkdir -p "$ex" "$gen" "$src" "$tgt/classes" "$tgt/test-classes"
# the exclude list
(cd "$base/src/main/java" && find . -type f | sed 's|^\./||') | while read -r f; do
  for pat in "$@"; do
    # shellcheck disable=SC2254
    case "$f" in $pat) continue 2;; esac
  done
  mkdir -p "$src/$(dirname "$f")"; cp "$base/src/main/java/$f" "$src/$f"
done
res_args=(); pkgs=()
extract() { # $1=aar $2=destination for classes
  local n d; n=$(basename "$1" .aar); d=$ex/$n
  mkdir -p "$d"; unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$2"
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
  return 0
}
shopt -s nullglob
for f in "$tgt"/aar-files/main/*.aar; do extract "$f" "$tgt/classes"; done
for f in "$tgt"/aar-files/test/*.aar; do # test-only AARs (androidx.test:monitor, which Robolectric needs)
  [ -f "$tgt/aar-files/main/$(basename "$f")" ] || extract "$f" "$tgt/test-classes"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK_RES" -J "$gen" ${extra:+--extra-packages "$extra"} -F "$tgt/resources.ap_"
mkdir -p "$tgt/test-classes/com/android/tools"
cat > "$tgt/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$tgt/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS

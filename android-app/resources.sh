#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt, from src/main/AndroidManifest.xml and src/main/res
# together with the libraries' res/: R.java for com.cyvator and for each library package, the
# resource package that Robolectric reads, and the test_config.properties that points it there.
# Usage: resources.sh ROOT AARS_DIR TARGET_DIR
set -euo pipefail
root=$1; aars=$2; out=$3
framework=/usr/share/android-framework-res/framework-res.apk
gen=$out/generated-sources/r
config=$out/test-classes/com/android/tools
rm -rf "$gen"
mkdir -p "$gen" "$config" "$out/assets"

args=()
packages=()
if [ -d "$root/src/main/res" ]; then args+=(-S "$root/src/main/res"); fi
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$package" ]; then packages+=("$package"); fi
  fi
done
assets=$out/assets
if [ -d "$root/src/main/assets" ]; then assets=$root/src/main/assets; fi

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${args[@]}" -A "$assets" \
  -J "$gen" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.cyvator
PROPS

#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies put in AAR_DIR: its res/, manifest and jars into
# OUT_DIR/<name>/ (ids written as aapt 1 reads them), and the classes of its jars into CLASSES_DIR.
# Usage: unpack.sh AAR_DIR OUT_DIR CLASSES_DIR
set -euo pipefail
aar_dir=$1; out=$2; classes=$3
rm -rf "$out"
mkdir -p "$out" "$classes"
for aar in "$aar_dir"/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$out/$name"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$out/$name" 2>/dev/null || true
  # aapt 1 knows no <id> tag: write each as <item type="id">.
  find "$out/$name" -path '*/res/values*' -name '*.xml' -exec \
    sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  # The framework it links against (API 29) has no android:lStar (API 31): drop it from styleables.
  find "$out/$name" -path '*/res/values*' -name '*.xml' -exec sed -i '/<attr name="android:lStar"\/>/d' {} +
  for jar in "$out/$name/classes.jar" "$out/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$classes"
    fi
  done
done

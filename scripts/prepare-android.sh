#!/usr/bin/env bash
# Run by the pom in generate-sources: stages the source files that are in the build, unzips the
# AARs' classes onto the class paths, makes R and the resource apk with aapt, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

# 1. The first-commit files in the build: build-sources.txt lists files and folders under src/main/java.
rm -rf "$target/build-sources"
mkdir -p "$target/build-sources"
while read -r entry; do
  entry=${entry%%#*}; entry=$(echo "$entry" | xargs)
  [ -n "$entry" ] || continue
  src=$base/src/main/java/$entry
  [ -e "$src" ] || { echo "build-sources.txt: no $entry" >&2; exit 1; }
  find "$src" -type f \( -name '*.kt' -o -name '*.java' \) | while read -r f; do
    rel=${f#$base/src/main/java/}
    mkdir -p "$target/build-sources/$(dirname "$rel")"
    ln -sf "$f" "$target/build-sources/$rel"
  done
done < "$base/build-sources.txt"

# 2. AAR classes onto the class paths, AAR resources fixed for Debian's aapt1.
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$1" = "$target/aars" ] || [ ! -e "$target/aars/$name.aar" ] || continue
    out=$target/aar/$name
    if [ ! -e "$out/.done" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -q -o "$aar" -d "$out"
      if [ -d "$out/res" ]; then
        find "$out/res" -path '*values*' -name '*.xml' -exec perl -pi \
          -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;' \
          -e 's#<attr\b[^>]*name="android:[^>]*>#($x = $&) =~ s/\s+format="[^"]*"//; $x#ge' {} +
        find "$out/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$out/.done"
    fi
    mkdir -p "$2"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]
      # Kotlin finds an AAR's top-level functions (lifecycleScope...) through its .kotlin_module file.
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    done
  done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-classes"

# 3. R for every package the code reads, and the resource apk Robolectric loads.
res_args=(-S "$base/src/main/res")
packages=(com.galmeto.base com.galmeto.moudule.user com.galmeto.module.chat com.galmeto.bzupdate
  com.galmeto.chatinput com.galmeto.biz.login com.galmeto.emoji com.fenrinor.addiction io.legado.app
  com.example.basebean)
for aar in "$target"/aars/*.aar; do
  out=$target/aar/$(basename "$aar" .aar)
  [ -d "$out/res" ] && res_args+=(-S "$out/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --custom-package com.talbevia.live --extra-packages "$(IFS=:; echo "${packages[*]}")"

# 4. Robolectric's view of the app.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.talbevia.live
PROPS

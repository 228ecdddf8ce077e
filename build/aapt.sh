#!/bin/bash
# Unpacks the AAR dependencies: their classes join target/classes; their resources and ours make R and resources.ap_.
set -e
cd target
packages=com.just.agentweb:com.belvalix.mobile.module.app:com.belvalix.mobile.module.main:com.belvalix.mobile.module.setting:com.belvalix.mobile.module.media:com.belvalix.mobile.module.alarm
res=(-S ../src/main/res)
fresh=; [ aar-classes/.done -nt ../pom.xml ] || fresh=1
[ -z "$fresh" ] || { rm -rf aar-classes; mkdir -p aar-classes; }
for aar in aar/*.aar; do
  dir=${aar%.aar}
  if [ -n "$fresh" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$aar" classes.jar AndroidManifest.xml res libs 2>/dev/null || true)
    [ -f "$dir/classes.jar" ] && (cd aar-classes && jar xf "../$dir/classes.jar")
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd aar-classes && jar xf "../$lib"); done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
touch aar-classes/.done
mkdir -p classes && cp -r aar-classes/. classes/
rm -rf generated-sources/r; mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml "${res[@]}" \
  $([ -d ../src/main/assets ] && echo -A ../src/main/assets) -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ --extra-packages "$packages"

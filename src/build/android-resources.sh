#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class path (target/classes) and compiles the app's
# resources with theirs into target/resources.ap_, generating R for the app and the libraries.
set -euo pipefail
cd "$(dirname "$0")/../.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$out/classes"; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
# The libraries whose code reads its own R class.
packages=android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout
packages=$packages:android.support.design:android.support.v7.recyclerview:android.support.compat
packages=$packages:android.support.transition:com.aurelhubert.ahbottomnavigation
packages=$packages:com.balysv.materialripple:com.paginate:com.google.android.gms.common
packages=$packages:com.rengwuxian.materialedittext
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.app.clickreward
CONFIG

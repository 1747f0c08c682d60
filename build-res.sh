#!/bin/bash
# Run by Maven: puts the AARs' classes on the class path (target/classes) and links their resources
# and the app's with aapt into R.java and the apk that Robolectric loads (test_config.properties).
set -e
cd "$(dirname "$0")"
t=target res=(-S src/main/res) pkgs=
for a in $t/aar/*.aar; do
    d=${a%.aar}
    rm -rf $d && unzip -qo $a -d $d
    [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
    [ ! -d $d/res ] || res+=(-S $d/res)
    pkgs+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
done
mkdir -p $t/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.mivator.qwegoo\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/app.apk" > $t/test-classes/com/android/tools/test_config.properties

#!/bin/sh
# Unpacks the AARs' classes (test-only ones into test-classes); aapt makes R for the app and each
# AAR with resources, and the resource apk that Robolectric loads.
set -e
cd target
res= pkgs=
for a in aar/*.aar aar-test/*.aar; do
    out=classes
    case $a in aar-test/*) [ ! -e aar/${a#*/} ] || continue; out=test-classes ;; esac
    d=unpacked/$(basename $a .aar)
    mkdir -p $d $out
    (cd $d && jar xf ../../$a)
    [ ! -f $d/classes.jar ] || (cd $out && jar xf ../$d/classes.jar)
    if [ $out = classes ] && [ -n "$(ls $d/res 2>/dev/null)" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} \
    -J generated-sources/r -F resources.ap_

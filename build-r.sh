#!/bin/bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes into target/classes, and has
# Debian's aapt build R (for the app and each library package) and the resource table that
# Robolectric reads.
set -e
t=target; rm -rf $t/generated-sources/r; mkdir -p $t/classes $t/generated-sources/r
res=(); pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a 'classes.jar' 'AndroidManifest.xml' 'res/*' -d $d 2>/dev/null || true
  # aapt 10 does not know the short form <id name="x"/> that newer AARs use
  [ -f $d/res/values/values.xml ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' $d/res/values/values.xml
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -x 'META-INF/*' -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  # the first commit holds com.google.android.play.corecommon.R itself
  [ -n "$p" ] && [ "$p" != com.google.android.play.corecommon ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"

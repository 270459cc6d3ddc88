#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (the app's classes into target/classes,
# Robolectric's into target/test-libs) and generates R with Debian's aapt:
# the app's R and each AAR's R.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-libs $t/generated-sources/r $t/aar-unpacked
res=() pkgs=()
for scope in main test; do
  [ -d $t/aar/$scope ] || continue
  for aar in $t/aar/$scope/*.aar; do
    [ $scope = test ] && [ -f $t/aar/main/$(basename "$aar") ] && continue
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    [ -d "$d" ] || unzip -qo "$aar" -d "$d"
    out=$t/classes; [ $scope = test ] && out=$t/test-libs
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*' 2>/dev/null || true
    if [ $scope = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

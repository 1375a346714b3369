#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): unpacks the AARs, copies the sources that are in the
# build (src/main/java less build/excluded.txt) to target/java, and makes R and the resource
# table with aapt, then tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar $T/generated-sources/r $T/test-classes/com/android/tools

# AARs: classes on the class path, res and manifest for aapt.
res_args=()
pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done

# ARouter names support-library classes; point them at AndroidX's, as Jetifier does
# (build/jetify.py): the router's runtime and the route processor that pom.xml runs.
python3 build/jetify.py $T/classes/com/alibaba/android/arouter/launcher/_ARouter.class \
  $T/classes/com/alibaba/android/arouter/facade/Postcard.class
mkdir -p $T/apt
python3 build/jetify.py $T/apt-lib/arouter-compiler-1.5.2.jar \
  $T/apt/arouter-compiler-1.5.2.jar

# Sources in the build.
rm -rf $T/java
cp -a src/main/java $T/java
while IFS= read -r line; do
  line="${line%%#*}"; line="$(echo "$line" | xargs)"
  [ -z "$line" ] && continue
  rm -f $T/java/$line
done < build/excluded.txt

# Packages whose R comes from aapt: every AAR's, and the app's own listed in build/r-packages.txt.
# Packages that carry their own R in src/main/java are left out.
while IFS= read -r line; do
  line="${line%%#*}"; line="$(echo "$line" | xargs)"
  [ -n "$line" ] && pkgs+=("$line")
done < build/r-packages.txt
extra=()
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  d=src/main/java/${p//.//}
  if [ -f "$d/R.java" ] || ls "$d"/'R$'*.java >/dev/null 2>&1; then continue; fi
  extra+=("$p")
done
# The main table goes to com.pelmezo.ui.R: the hand-written R classes (fixed numbers) extend its
# nested classes (build/RESOURCES.md).
main=com.pelmezo.ui
rest=$(printf '%s\n' "${extra[@]}" | grep -vx "$main" | paste -sd:)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package "$main" --extra-packages "$rest" \
  -J $T/generated-sources/r -F $T/resources.ap_

# Every type class in the main R, empty where no resource has the type yet, none final, so that
# the hand-written R classes can extend them.
mainr=$T/generated-sources/r/${main//.//}/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$mainr"
for t in anim animator array attr bool color dimen drawable font fraction id integer interpolator \
    layout menu mipmap plurals raw string style styleable transition xml; do
  grep -q "public static class $t {" "$mainr" || sed -i '$ s/^}$/    public static class '"$t"' {}\n}/' "$mainr"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pelmezo.carplay
PROPS

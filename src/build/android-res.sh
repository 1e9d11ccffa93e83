#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin).
# Args: <basedir> <build dir> [app packages that import their own R] [R2 packages]
#       [resource holders that are copies of R, as package.Class], colon separated
# 1. unpacks every AAR that maven-dependency-plugin copied to <build>/aar/{main,test}
#    main AAR classes -> <build>/classes, test AAR classes -> <build>/test-classes (both already on the class paths)
# 2. aapt (v1) links app res + all AAR res against framework-res.apk:
#    R.java for the app package and every AAR package -> <build>/generated-sources/r, resources -> <build>/resources.ap_
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
base=$1; out=$2; apppkgs=${3:-}; r2pkgs=${4:-}; holders=${5:-}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

res=(); assets=(); pkgs=()
for f in "$out"/aar/main/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes"
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ] && assets+=(-A "$d/assets")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for f in "$out"/aar/test/*.aar; do
  [ -f "$f" ] || continue
  unzip -q -o -p "$f" classes.jar > "${f%.aar}.jar"
  unzip -q -o "${f%.aar}.jar" -d "$out/test-classes"
done

manifest=$base/src/main/AndroidManifest.xml
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets" "${assets[@]}")
extra=$(IFS=:; echo "${pkgs[*]}${apppkgs:+:$apppkgs}")
gen=$out/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
# -S order = priority (app first); --auto-add-overlay lets later -S dirs add new resources
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

# ButterKnife R2: a copy of R named R2
IFS=: read -ra r2 <<< "$r2pkgs"
for p in "${r2[@]}"; do
  src=$gen/${p//.//}/R.java
  sed -e 's/public final class R {/public final class R2 {/' "$src" > "${src%R.java}R2.java"
done

# resource holders whose nested classes are exactly R's: copies of R under the holder's name
IFS=: read -ra hs <<< "$holders"
for h in "${hs[@]}"; do
  cls=${h##*.}; pkg=${h%.*}; src=$gen/${pkg//.//}/R.java
  sed -e "s/public final class R {/public final class $cls {/" "$src" > "${src%R.java}$cls.java"
done

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$app_pkg
PROPS

#!/usr/bin/env bash
# Development compile (profile "dev", on whenever -Dbuild.dir is given): compiles what the strict
# build would, but drops files with errors, round by round, until the rest compiles, so that one
# developer's unfinished file does not stop another's build. Dropped files and their errors are
# printed as "DROPPED". CI and the README use the strict compile.
set -uo pipefail
base=$1
out=$2
classpath=$3
gen=$4
shift 4
cd "$base"
mkdir -p "$out"
excluded=$(sed -n 's|.*<exclude>\(.*\)</exclude>.*|src/main/java/\1|p' pom.xml | sort)
all=$(find "$@" -name '*.java' | sort)
sources=$(comm -23 <(echo "$all") <(echo "$excluded"))
dropped=""
for round in 1 2 3 4 5 6 7 8; do
    printf '%s\n' $sources > "$out.sources"
    log=$(javac -nowarn -encoding UTF-8 --release 17 -Xmaxerrs 100000 -d "$out" -cp "$out:$classpath" \
        -sourcepath "$gen" @"$out.sources" 2>&1)
    if [ $? -eq 0 ]; then
        for f in $dropped; do echo "DROPPED $f"; done
        exit 0
    fi
    bad=$( (echo "$log" | sed -n 's|^\([^ :]*\.java\):[0-9]*: error:.*|\1|p'
            echo "$log" | sed -n 's|^error: error reading \([^;]*\.java\);.*|\1|p') | sed "s|^$base/||" | sort -u)
    if [ -z "$bad" ]; then
        echo "$log"
        exit 1
    fi
    echo "$log" | grep -A2 ': error:' | sed 's/^/DROPPED-ERROR /' | head -400
    dropped="$dropped $bad"
    sources=$(comm -23 <(echo "$sources") <(echo "$bad" | sort))
done
echo "tolerant compile gave up"
exit 1

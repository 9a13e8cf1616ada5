#!/usr/bin/env python3
"""Regenerates the app's compile exclude list: the files of src/main/java and stubs/java that don't compile yet.

Runs javac over the tree (with R from tools/javac-all.sh's resources step) again and again, each time leaving out the
files that had errors, until what is left compiles; then writes those left out into app/pom.xml between the
EXCLUDES markers. Files that GUIDE leaves out for good are in app/pom.xml's fixed excludes and are never compiled here.
Usage: [KOTLIN_CLASSES=dir] tools/compile-set.py WORK_DIR   (WORK_DIR as made by tools/javac-all.sh WORK_DIR first)
"""
import os
import re
import subprocess
import sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
work = sys.argv[1]
pom_path = os.path.join(root, "app", "pom.xml")
pom = open(pom_path).read()
fixed = re.findall(r"<exclude>([^<]+)</exclude>", pom.split("<!-- EXCLUDES -->")[0])


def fixed_out(rel):
    for pattern in fixed:
        regex = re.escape(pattern).replace(r"\*\*/", "(.*/)?").replace(r"\*\*", ".*").replace(r"\*", "[^/]*")
        if re.fullmatch(regex, rel):
            return True
    return False


roots = [os.path.join(root, "src", "main", "java"), os.path.join(root, "stubs", "java")]
sources = {}
for base in roots:
    for folder, _, files in os.walk(base):
        for name in files:
            if name.endswith(".java"):
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, base)
                if not fixed_out(rel):
                    sources[path] = rel
generated = [os.path.join(f, n) for f, _, ns in os.walk(os.path.join(work, "gen")) for n in ns if n.endswith(".java")]
classpath = ":".join(p for p in open(os.path.join(work, "cp.txt")).read().strip().split(":") if not p.endswith(".aar"))
# classes of the Kotlin files (javac can't compile them), from an earlier build: KOTLIN_CLASSES=dir
if os.environ.get("KOTLIN_CLASSES"):
    classpath += ":" + os.environ["KOTLIN_CLASSES"]

left = set(sources)
while True:
    with open(os.path.join(work, "set.txt"), "w") as f:
        f.write("\n".join(sorted(left) + generated))
    out = os.path.join(work, "set-classes")
    subprocess.run(["rm", "-rf", out])
    os.makedirs(out)
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-proc:none", "-Xmaxerrs", "100000",
                        "-cp", classpath, "-d", out, "@" + os.path.join(work, "set.txt")], capture_output=True, text=True)
    bad = {line.split(":")[0] for line in r.stderr.splitlines() if ": error:" in line}
    bad &= left
    if len(left) == len(sources):
        with open(os.path.join(work, "first-errors.txt"), "w") as f:
            f.write(r.stderr)
    print(f"{len(left)} files, {len(bad)} with errors", flush=True)
    if not bad:
        if r.returncode != 0:
            sys.exit("javac failed without a file error:\n" + r.stderr[-3000:])
        break
    left -= bad

excluded = sorted(sources[p] for p in set(sources) - left)
lines = "".join(f"            <exclude>{rel}</exclude>\n" for rel in excluded)
head, rest = pom.split("<!-- EXCLUDES -->\n")
_, tail = rest.split("            <!-- /EXCLUDES -->")
open(pom_path, "w").write(head + "<!-- EXCLUDES -->\n" + lines + "            <!-- /EXCLUDES -->" + tail)
print(f"compiled {len(left)} files, excluded {len(excluded)}")

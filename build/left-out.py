#!/usr/bin/env python3
"""Finds the first commit's files that don't compile yet: compiles src/main/java with stubs/ and R (javac, no
sourcepath), drops every file with an error, repeats until clean. Run from the project root after
`mvn -q generate-sources`. Writes target/left-out.txt and the errors of the files left out to
target/left-out-errors.txt; with --write-pom, takes from the compiler's <excludes> in pom.xml the files that
now compile (it never adds one: a file that fails and is not excluded is printed as a break)."""
import subprocess, sys, os, re, glob, tempfile
root = os.getcwd()
cpfile = 'target/cp.txt'
if not os.path.exists(cpfile) or os.path.getmtime(cpfile) < os.path.getmtime('pom.xml'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile, '-Dmdep.includeScope=test'], check=True)
cp = open(cpfile).read().strip() + ':target/aar-classes'
main = sorted(glob.glob('src/main/java/**/*.java', recursive=True))
extra = sorted(glob.glob('stubs/**/*.java', recursive=True)) + sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
files = list(main)
out = tempfile.mkdtemp()
allerr = {}
while True:
    with open('target/left-out-args', 'w') as f:
        f.write('\n'.join(files + extra))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xlint:-options', '-Xmaxerrs', '1000000', '-proc:none',
                        '-implicit:none', '-sourcepath', '', '-cp', cp, '-d', out, '@target/left-out-args'], capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):(\d+): error: (.*)$', r.stderr, re.M):
        p = os.path.relpath(m.group(1), root) if os.path.isabs(m.group(1)) else m.group(1)
        bad.add(p); allerr.setdefault(p, []).append(m.group(2) + ': ' + m.group(3))
    badmain = [f for f in files if f in bad]
    other = bad - set(files)
    if other:
        print('errors outside src/main/java (stubs/R):', sorted(other)[:20]); print(r.stderr[:3000]); sys.exit(1)
    print('pass: %d files, %d with errors' % (len(files), len(badmain)), flush=True)
    if not badmain:
        if r.returncode != 0: print(r.stderr[-3000:]); sys.exit(1)
        break
    files = [f for f in files if f not in bad]
left = [os.path.relpath(f, 'src/main/java') for f in main if f not in files]
open('target/left-out.txt', 'w').write('\n'.join(left) + '\n')
with open('target/left-out-errors.txt', 'w') as f:
    for p in sorted(allerr):
        if os.path.relpath(p, 'src/main/java') in left:
            for e in allerr[p][:30]: f.write('%s:%s\n' % (p, e))
print('compiled %d, left out %d' % (len(files), len(left)))
if '--write-pom' in sys.argv:
    pom = open('pom.xml').read()
    listed = re.findall(r'<exclude>([^<]+)</exclude>', pom)
    broken = [l for l in left if l not in listed]
    if broken:
        print('BREAK: these files fail and are not excluded:', *broken, sep='\n  ')
    for l in listed:
        if l not in left:
            pom = pom.replace('            <exclude>%s</exclude>\n' % l, '')
    open('pom.xml', 'w').write(pom)
    print('pom excludes: %d -> %d' % (len(listed), len(re.findall(r'<exclude>', pom))))

#!/bin/sh
# Regenerates the layouts and the missing binding classes from the code (run from the repository root).
set -e
python3 build/layouts/scan.py
python3 build/layouts/callers.py
python3 build/layouts/gen_bindings.py
python3 build/layouts/fix_fields.py > /dev/null
python3 build/layouts/gen_xml.py

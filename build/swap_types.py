#!/usr/bin/env python3
"""Swaps two resource type ids of package 0x7f in an aapt-built resources apk and in the R.java
files aapt wrote.

aapt v1 insists that attr is type 0x01, while the app's R classes give anim 0x7f01 (attr is
0x7f04 there). The build links with anim pinned to 0x04, so attr takes 0x01, then swaps the two
everywhere: type chunks, the type name pool, every reference in the table and compiled XML, and
the library R classes.

usage: swap_types.py RESOURCES_APK GEN_DIR TYPE_A TYPE_B   (type ids in hex, e.g. 01 04)
"""
import os
import re
import struct
import sys
import zipfile

apk, gen_dir = sys.argv[1], sys.argv[2]
type_a, type_b = int(sys.argv[3], 16), int(sys.argv[4], 16)
SWAP = {type_a: type_b, type_b: type_a}
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def remap_id(res_id):
    if res_id >> 24 == 0x7f and (res_id >> 16) & 0xff in SWAP:
        return (0x7f << 24) | (SWAP[(res_id >> 16) & 0xff] << 16) | (res_id & 0xffff)
    return res_id


def remap_u32(buf, at):
    struct.pack_into('<I', buf, at, remap_id(struct.unpack_from('<I', buf, at)[0]))


def remap_value(buf, at):
    """A Res_value: size(2) res0(1) dataType(1) data(4)."""
    if buf[at + 3] in REFERENCE_TYPES:
        remap_u32(buf, at + 4)


def chunks(buf, start, end):
    while start < end:
        chunk_type, header_size, size = struct.unpack_from('<HHI', buf, start)
        yield start, chunk_type, header_size, size
        start += size


def swap_type_names(buf, pool):
    """Swaps the names of the two types in the type string pool by swapping their offsets."""
    header_size = struct.unpack_from('<H', buf, pool + 2)[0]
    offsets = pool + header_size
    a, b = offsets + 4 * (type_a - 1), offsets + 4 * (type_b - 1)
    va, vb = struct.unpack_from('<I', buf, a)[0], struct.unpack_from('<I', buf, b)[0]
    struct.pack_into('<I', buf, a, vb)
    struct.pack_into('<I', buf, b, va)


def patch_type(buf, at, header_size, size):
    type_id = buf[at + 8]
    buf[at + 8] = SWAP.get(type_id, type_id)
    entry_count, entries_start = struct.unpack_from('<II', buf, at + 12)
    for i in range(entry_count):
        offset = struct.unpack_from('<I', buf, at + header_size + 4 * i)[0]
        if offset == 0xffffffff:
            continue
        entry = at + entries_start + offset
        entry_size, flags = struct.unpack_from('<HH', buf, entry)
        if flags & 0x0001:  # a bag: parent, count, then name and value pairs
            remap_u32(buf, entry + 8)
            count = struct.unpack_from('<I', buf, entry + 12)[0]
            item = entry + entry_size
            for _ in range(count):
                remap_u32(buf, item)
                remap_value(buf, item + 4)
                item += 12
        else:
            remap_value(buf, entry + entry_size)


def patch_table(data):
    buf = bytearray(data)
    header_size = struct.unpack_from('<H', buf, 2)[0]
    for at, chunk_type, chunk_header, size in chunks(buf, header_size, len(buf)):
        if chunk_type != 0x0200 or struct.unpack_from('<I', buf, at + 8)[0] != 0x7f:
            continue
        type_strings = struct.unpack_from('<I', buf, at + 268)[0]
        swap_type_names(buf, at + type_strings)
        for inner, inner_type, inner_header, inner_size in chunks(buf, at + chunk_header, at + size):
            if inner_type == 0x0202:  # type spec
                buf[inner + 8] = SWAP.get(buf[inner + 8], buf[inner + 8])
            elif inner_type == 0x0201:  # type
                patch_type(buf, inner, inner_header, inner_size)
    return bytes(buf)


def patch_xml(data):
    buf = bytearray(data)
    header_size = struct.unpack_from('<H', buf, 2)[0]
    for at, chunk_type, chunk_header, size in chunks(buf, header_size, len(buf)):
        if chunk_type == 0x0180:  # resource map: one attribute id per name
            for item in range(at + chunk_header, at + size, 4):
                remap_u32(buf, item)
        elif chunk_type == 0x0102:  # start element
            ext = at + chunk_header
            attribute_start, attribute_size, attribute_count = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(attribute_count):
                remap_value(buf, ext + attribute_start + i * attribute_size + 12)
        elif chunk_type == 0x0104:  # character data
            remap_value(buf, at + chunk_header + 4)
    return bytes(buf)


def patch_apk():
    with zipfile.ZipFile(apk) as source:
        entries = [(info, source.read(info)) for info in source.infolist()]
    with zipfile.ZipFile(apk + '.tmp', 'w') as target:
        for info, data in entries:
            if info.filename == 'resources.arsc':
                data = patch_table(data)
            elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
                data = patch_xml(data)
            target.writestr(info, data)
    os.replace(apk + '.tmp', apk)


def patch_r_classes():
    pattern = re.compile(r'0x7f(%02x|%02x)([0-9a-f]{4})' % (type_a, type_b))
    for folder, _, files in os.walk(gen_dir):
        for name in files:
            path = os.path.join(folder, name)
            with open(path) as f:
                text = f.read()
            text = pattern.sub(lambda m: '0x7f%02x%s' % (SWAP[int(m.group(1), 16)], m.group(2)), text)
            with open(path, 'w') as f:
                f.write(text)


patch_apk()
patch_r_classes()

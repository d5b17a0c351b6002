/*
 * Builds and parses length-prefixed request packets around a PacketHeader. encodeDetail serializes
 * a value under "detail" into the nested buffers map with a generated type signature when
 * detailBytes is null, or into the flat detailBytes map otherwise. encodeRequest writes the map
 * chosen by version as the header body, serializes the header and prefixes a 4-byte total length;
 * decodeResponse skips that prefix, reads the header and fills detailBytes for version 3 or
 * buffers otherwise, which getDetail later reads.
 */
package app.crash.report;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RequestEncoder extends DetailDecoder {
    /**
     * One header serves both directions; decodeResponse overwrites its fields in place.
     */
    public final PacketHeader request = new PacketHeader();

    public RequestEncoder() {
        // Version 2 selects the buffers layout in encodeRequest and requires non-empty servant and
        // function names.
        this.request.version = 2;
    }

    public final void encodeDetail(Object obj) {
        // A fresh encoder has detailBytes null and takes this typed-buffers branch.
        if (this.detailBytes == null) {
            if (obj instanceof Set) {
                throw new IllegalArgumentException("can not support Set");
            }
            String typeName;
            BinaryWriter binaryWriter = new BinaryWriter();
            binaryWriter.charset = this.charset;
            // The bytes are produced before the walk below reassigns obj, so they describe the
            // whole value, not its innermost element.
            binaryWriter.writeObject(obj, 0);
            byte[] byteArray = ByteBufferUtil.toByteArray(binaryWriter.buffer);
            HashMap<String, byte[]> detailMap = new HashMap<>(1);
            ArrayList<String> typeNames = new ArrayList<>(1);
            // Walks into the first element of nested containers to collect the type chain
            while (true) {
                if (obj.getClass().isArray()) {
                    // Only byte components are allowed; a non-empty byte[] is recorded as a list
                    // and the walk descends into its first element, a Byte, so it becomes
                    // list<char>.
                    if (!obj.getClass().getComponentType().toString().equals("byte")) {
                        throw new IllegalArgumentException("only byte[] is supported");
                    } else if (Array.getLength(obj) > 0) {
                        typeNames.add("java.util.List");
                        obj = Array.get(obj, 0);
                        continue;
                    } else {
                        // An empty array has no element to inspect, giving Array<?> after
                        // formatting.
                        typeNames.add("Array");
                        typeNames.add("?");
                    }
                } else if (obj instanceof Array) {
                    throw new IllegalArgumentException("can not support Array, please use List");
                } else if (obj instanceof List) {
                    typeNames.add("java.util.List");
                    List list = (List) obj;
                    if (list.size() > 0) {
                        obj = list.get(0);
                        continue;
                    } else {
                        typeNames.add("?");
                    }
                } else if (obj instanceof Map) {
                    // Only the first key the key set yields is inspected: its class is recorded
                    // and the walk continues into that key's value, so the signature reflects that
                    // one entry.
                    typeName = "java.util.Map";
                    typeNames.add(typeName);
                    Map map = (Map) obj;
                    if (map.size() > 0) {
                        Object mapKey = map.keySet().iterator().next();
                        obj = map.get(mapKey);
                        typeNames.add(mapKey.getClass().getName());
                        continue;
                    } else {
                        typeNames.add("?");
                        typeNames.add("?");
                    }
                } else {
                    typeNames.add(obj.getClass().getName());
                }
                break;
            }
            StringBuffer stringBuffer = new StringBuffer();
            // Java types are mapped to wire type names; any other class keeps its full Java name.
            for (int i = 0; i < typeNames.size(); i++) {
                typeName = (String) typeNames.get(i);
                String mappedType;
                if (typeName.equals("java.lang.Integer") || typeName.equals("int")) {
                    mappedType = "int32";
                } else if (typeName.equals("java.lang.Boolean") || typeName.equals("boolean")) {
                    mappedType = "bool";
                } else if (typeName.equals("java.lang.Byte") || typeName.equals("byte")) {
                    mappedType = "char";
                } else if (typeName.equals("java.lang.Double") || typeName.equals("double")) {
                    mappedType = "double";
                } else if (typeName.equals("java.lang.Float") || typeName.equals("float")) {
                    mappedType = "float";
                } else if (typeName.equals("java.lang.Long") || typeName.equals("long")) {
                    mappedType = "int64";
                } else if (typeName.equals("java.lang.Short") || typeName.equals("short")) {
                    mappedType = "short";
                } else if (typeName.equals("java.lang.Character")) {
                    throw new IllegalArgumentException("can not support java.lang.Character");
                } else if (typeName.equals("java.lang.String")) {
                    mappedType = "string";
                } else if (typeName.equals("java.util.List")) {
                    mappedType = "list";
                } else if (typeName.equals("java.util.Map")) {
                    mappedType = "map";
                } else {
                    mappedType = typeName;
                }
                typeNames.set(i, mappedType);
            }
            // On the reversed list, each container opens on the entry before it and closes at
            // index 0, the leaf; a container is always followed by an element or ?, so index - 1
            // is never negative. Example: a non-empty List<Map<String,Integer>> gives list, map,
            // string, int32; reversed and bracketed this becomes int32>>, <string,, <map, list,
            // which reverses back and joins to list<map<string,int32>>.
            Collections.reverse(typeNames);
            for (int index = 0; index < typeNames.size(); index++) {
                typeName = (String) typeNames.get(index);
                int prev;
                if (typeName.equals("list")) {
                    prev = index - 1;
                    typeNames.set(prev, "<" + ((String) typeNames.get(prev)));
                    typeNames.set(0, ((String) typeNames.get(0)) + ">");
                } else if (typeName.equals("map")) {
                    prev = index - 1;
                    typeNames.set(prev, "<" + ((String) typeNames.get(prev)) + ",");
                    typeNames.set(0, ((String) typeNames.get(0)) + ">");
                } else if (typeName.equals("Array")) {
                    prev = index - 1;
                    typeNames.set(prev, "<" + ((String) typeNames.get(prev)));
                    typeNames.set(0, ((String) typeNames.get(0)) + ">");
                }
            }
            Collections.reverse(typeNames);
            for (String part : typeNames) {
                stringBuffer.append(part);
            }
            // The signature is the only key of the inner map, matching getDetail, which reads just
            // the first entry.
            detailMap.put(stringBuffer.toString(), byteArray);
            // Any entry under detail in values is dropped so that only the buffers form remains.
            this.values.remove("detail");
            this.buffers.put("detail", detailMap);
            return;
        }
        byte[] detailData;
        // With detailBytes present, the bytes are stored under detail directly, with no type
        // signature.
        if (obj instanceof Set) {
            throw new IllegalArgumentException("can not support Set");
        }
        BinaryWriter binaryWriter2 = new BinaryWriter();
        binaryWriter2.charset = this.charset;
        binaryWriter2.writeObject(obj, 0);
        detailData = ByteBufferUtil.toByteArray(binaryWriter2.buffer);
        this.detailBytes.put("detail", detailData);
    }

    public final void decodeResponse(byte[] data) {
        PacketHeader packetHeader = this.request;
        // The first 4 bytes are the length prefix written by encodeRequest; reading starts at
        // offset 4 and the prefix value is not checked against the array length.
        if (data.length < 4) {
            throw new IllegalArgumentException("decode package must include size head");
        }
        try {
            BinaryReader binaryReader = new BinaryReader(data, 4);
            binaryReader.charset = this.charset;
            packetHeader.readFrom(binaryReader);
            BinaryReader bodyReader;
            // Version 3 bodies hold a flat string-to-bytes map; other versions hold the map keyed
            // by name and then by type signature.
            if (packetHeader.version == 3) {
                bodyReader = new BinaryReader(packetHeader.body);
                bodyReader.charset = this.charset;
                // The one-entry prototype gives readMap the key and value types; it is built once
                // and shared statically.
                if (sharedDetailBytes == null) {
                    sharedDetailBytes = new HashMap();
                    sharedDetailBytes.put("", new byte[0]);
                }
                this.detailBytes = (HashMap) bodyReader.readMap(sharedDetailBytes, 0, false);
                return;
            }
            bodyReader = new BinaryReader(packetHeader.body);
            bodyReader.charset = this.charset;
            if (sharedBuffers == null) {
                sharedBuffers = new HashMap();
                HashMap inner = new HashMap();
                inner.put("", new byte[0]);
                sharedBuffers.put("", inner);
            }
            this.buffers = (HashMap) bodyReader.readMap(sharedBuffers, 0, false);
            new HashMap();
        } catch (Exception e) {
            // Any parse failure surfaces as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    public final byte[] encodeRequest() {
        PacketHeader packetHeader = this.request;
        // Other versions get empty strings in place of null names; version 2 throws unless both
        // names are non-empty.
        if (packetHeader.version != 2) {
            if (packetHeader.servantName == null) {
                packetHeader.servantName = "";
            }
            if (packetHeader.funcName == null) {
                packetHeader.funcName = "";
            }
        } else if (packetHeader.servantName.equals("")) {
            throw new IllegalArgumentException("servantName can not is null");
        } else if (packetHeader.funcName.equals("")) {
            throw new IllegalArgumentException("funcName can not is null");
        }
        BinaryWriter binaryWriter = new BinaryWriter(0);
        binaryWriter.charset = this.charset;
        // The body layout matches what decodeResponse expects for the same version: buffers for 2,
        // detailBytes otherwise.
        if (packetHeader.version == 2) {
            binaryWriter.writeMap(this.buffers, 0);
        } else {
            binaryWriter.writeMap(this.detailBytes, 0);
        }
        packetHeader.body = ByteBufferUtil.toByteArray(binaryWriter.buffer);
        binaryWriter = new BinaryWriter(0);
        binaryWriter.charset = this.charset;
        packetHeader.writeTo(binaryWriter);
        byte[] headerBytes = ByteBufferUtil.toByteArray(binaryWriter.buffer);
        // Prefix the packet with its total length, including the 4-byte size field
        ByteBuffer buffer = ByteBuffer.allocate(headerBytes.length + 4);
        // Example: a 20-byte header yields a 24-byte array whose first four bytes hold 24 in
        // ByteBuffer's default big-endian order.
        buffer.putInt(headerBytes.length + 4).put(headerBytes);
        buffer.flip();
        return buffer.array();
    }

    public static HashMap<String, HashMap<String, byte[]>> sharedBuffers;
    public static HashMap<String, byte[]> sharedDetailBytes;
}

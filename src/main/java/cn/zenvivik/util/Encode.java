/*
 * Encodes a length by copying its low two bits into the top two bits and XOR-ing with Mask_1;
 * decodeLenth XORs back and returns the low 30 bits when both copies match, otherwise -1.
 */
package cn.zenvivik.util;

public class Encode {
	public static int Mask_1 =  342363;
	public static int Mask_2 = -342364;
	public static void setEncodeValue(int i){
		Mask_1 = i;
		Mask_2 = ~Mask_1;
	}
	/**
	 * While Mask_2 is ~Mask_1, as the initial pair and setEncodeValue keep it, this equals i ^
	 * Mask_1, so applying it twice returns i.
	 */
	private static int encodeInt(int i){
		return (Mask_2 & i) + ~(Mask_1 & i | Mask_2);
	}
	public static int encodeLenth(int length){
		int v = (length<<30 | length);
		return encodeInt(v);
	}
	public static int decodeLenth(int length){
		int encodeInt = encodeInt(length);
		return  encodeInt!=-1 && ((encodeInt>>>30) == (encodeInt&0x3))? encodeInt&0x3fffffff:-1;
	}
	
	public static void main(String[] args) {
		System.out.println(342363);
		System.out.println(-342364);
		System.out.println(encodeLenth(-1));
		System.out.println(decodeLenth((encodeLenth(-1))));
	}
}

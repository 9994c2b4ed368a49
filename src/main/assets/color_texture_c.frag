precision mediump float;
// ETC1: colour in the upper half of the texture, alpha (grey) in the lower half.
uniform sampler2D image;
varying vec4 color;
varying vec2 uv;

void main() {
	vec2 c = vec2(uv.x, uv.y * 0.5);
	gl_FragColor = color * vec4(texture2D(image, c).rgb, texture2D(image, c + vec2(0.0, 0.5)).g);
}
